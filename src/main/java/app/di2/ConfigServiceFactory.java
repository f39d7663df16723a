/*
 * Produces ConfigurationSettings from AppDependencies. get() takes the dependency from its
 * provider, and the static provideConfigurationService passes it to
 * AppConfigModule.provideConfigurationE. create() and the constructor yield the same factory.
 */
package app.di2;

import app.deps.AppDependencies;

import app.config.ConfigurationSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link ConfigurationSettings}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class ConfigServiceFactory implements Factory<ConfigurationSettings> {
  private final AppConfigModule module;

  private final Provider<AppDependencies> dependencyProvider;

  /**
   * Stores both references without checks; a null one only fails once get() runs.
   */
  public ConfigServiceFactory(AppConfigModule module,
      Provider<AppDependencies> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ConfigurationSettings get() {
    // Each call goes through the provider and the module again; this factory never keeps the
    // ConfigurationSettings it returns.
    return provideConfigurationService(module, dependencyProvider.get());
  }

  public static ConfigServiceFactory create(AppConfigModule module,
      Provider<AppDependencies> dependencyProvider) {
    return new ConfigServiceFactory(module, dependencyProvider);
  }

  public static ConfigurationSettings provideConfigurationService(AppConfigModule instance,
      AppDependencies dependency) {
    // A null from provideConfigurationE is turned into a NullPointerException, so callers of get()
    // never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationE(dependency));
  }
}
