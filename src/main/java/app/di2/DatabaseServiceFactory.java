/*
 * Produces a PermissionsConfiguration by passing the AppDependencies from its provider to
 * AppConfigModule.provideConfigurationF, through the static providePermissionsConfiguration that
 * get() calls. The static method can be used directly when the dependency is already available.
 */
package app.di2;

import app.deps.AppDependencies;

import app.config.PermissionsConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link PermissionsConfiguration}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class DatabaseServiceFactory implements Factory<PermissionsConfiguration> {
  private final AppConfigModule module;

  private final Provider<AppDependencies> dependencyProvider;

  public DatabaseServiceFactory(AppConfigModule module,
      Provider<AppDependencies> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PermissionsConfiguration get() {
    // No result is cached, so every call goes through the provider and the module again.
    return providePermissionsConfiguration(module, dependencyProvider.get());
  }

  public static DatabaseServiceFactory create(AppConfigModule module,
      Provider<AppDependencies> dependencyProvider) {
    return new DatabaseServiceFactory(module, dependencyProvider);
  }

  public static PermissionsConfiguration providePermissionsConfiguration(AppConfigModule instance,
      AppDependencies dependency) {
    // Throws a NullPointerException if provideConfigurationF returns null, so the result is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationF(dependency));
  }
}
