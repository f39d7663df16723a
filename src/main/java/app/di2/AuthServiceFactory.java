/*
 * Produces an AppConfiguration by passing the AppDependencies from its provider to
 * AppConfigModule.provideConfigurationH, through the static provideAppConfiguration that get()
 * calls. create() and the constructor build the same object.
 */
package app.di2;

import app.deps.AppDependencies;

import app.config.AppConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link AppConfiguration}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class AuthServiceFactory implements Factory<AppConfiguration> {
  private final AppConfigModule module;

  private final Provider<AppDependencies> dependencyProvider;

  public AuthServiceFactory(AppConfigModule module,
      Provider<AppDependencies> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AppConfiguration get() {
    // The constructor checks nothing, so a null provider or module stored there only fails here,
    // as a NullPointerException.
    return provideAppConfiguration(module, dependencyProvider.get());
  }

  public static AuthServiceFactory create(AppConfigModule module,
      Provider<AppDependencies> dependencyProvider) {
    return new AuthServiceFactory(module, dependencyProvider);
  }

  public static AppConfiguration provideAppConfiguration(AppConfigModule instance,
      AppDependencies dependency) {
    // The result is returned as is unless it is null, in which case a NullPointerException is
    // thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationH(dependency));
  }
}
