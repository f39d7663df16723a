/*
 * Produces a ProfileConfiguration by feeding the AppDependencies from its provider into
 * AppConfigModule.provideConfigurationG. get() is the path used through the Factory interface. The
 * static provideProfileConfiguration does the module call and the null check, and it can be used
 * with a dependency already in hand.
 */
package app.di2;

import app.deps.AppDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.feedback.ProfileConfiguration;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link ProfileConfiguration}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class ClientServiceFactory implements Factory<ProfileConfiguration> {
  private final AppConfigModule module;

  private final Provider<AppDependencies> dependencyProvider;

  public ClientServiceFactory(AppConfigModule module,
      Provider<AppDependencies> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ProfileConfiguration get() {
    // Nothing is cached, so repeated calls repeat the provider and module calls.
    return provideProfileConfiguration(module, dependencyProvider.get());
  }

  public static ClientServiceFactory create(AppConfigModule module,
      Provider<AppDependencies> dependencyProvider) {
    return new ClientServiceFactory(module, dependencyProvider);
  }

  public static ProfileConfiguration provideProfileConfiguration(AppConfigModule instance,
      AppDependencies dependency) {
    // Throws a NullPointerException when provideConfigurationG returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationG(dependency));
  }
}
