/*
 * Produces an IdentityConfiguration from AppDependencies. get() pulls the dependency from its
 * provider and passes it, with the AppConfigModule, to the static provideIdentityConfiguration,
 * which calls provideConfigurationD. Nothing is cached, so each get() asks the provider and the
 * module again.
 */
package app.di2;

import app.deps.AppDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import identity.IdentityConfiguration;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link IdentityConfiguration}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class AppServiceFactory implements Factory<IdentityConfiguration> {
  private final AppConfigModule module;

  private final Provider<AppDependencies> dependencyProvider;

  /**
   * Both references are stored as passed, without null checks.
   */
  public AppServiceFactory(AppConfigModule module,
      Provider<AppDependencies> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public IdentityConfiguration get() {
    return provideIdentityConfiguration(module, dependencyProvider.get());
  }

  public static AppServiceFactory create(AppConfigModule module,
      Provider<AppDependencies> dependencyProvider) {
    return new AppServiceFactory(module, dependencyProvider);
  }

  public static IdentityConfiguration provideIdentityConfiguration(AppConfigModule instance,
      AppDependencies dependency) {
    // Throws a NullPointerException instead of returning null if provideConfigurationD yields
    // null, so the result is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationD(dependency));
  }
}
