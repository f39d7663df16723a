/*
 * Produces a SettingsSource from AppDependencies. get() takes the dependency from its provider,
 * and the static provideSettingsSource hands it to AppConfigModule.provideConfigurationC. The
 * static method can also be called directly with a ready dependency, which skips the provider.
 */
package app.di2;

import app.deps.AppDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.ads5.SettingsSource;

/**
 * Generated Dagger factory for {@link SettingsSource}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class ApplicationComponentFactory implements Factory<SettingsSource> {
  private final AppConfigModule module;

  private final Provider<AppDependencies> dependencyProvider;

  public ApplicationComponentFactory(AppConfigModule module,
      Provider<AppDependencies> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SettingsSource get() {
    // Each call re-reads the provider and re-invokes the module; this class holds no produced
    // value.
    return provideSettingsSource(module, dependencyProvider.get());
  }

  public static ApplicationComponentFactory create(AppConfigModule module,
      Provider<AppDependencies> dependencyProvider) {
    return new ApplicationComponentFactory(module, dependencyProvider);
  }

  public static SettingsSource provideSettingsSource(AppConfigModule instance,
      AppDependencies dependency) {
    // A null from provideConfigurationC is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationC(dependency));
  }
}
