/*
 * Supplies AppDependencies by passing the App from an injected provider into
 * AppConfigModule.provideAppConfiguration. The instance path (get) and the static path (provide)
 * both end in the same module call, so one rule governs the result either way.
 */
package app.di2;

import app.deps.AppDependencies;

import com.torlatra.app.App;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class AppBindingFactory implements Factory<AppDependencies> {
  private final AppConfigModule module;

  private final Provider<App> appProvider;

  public AppBindingFactory(AppConfigModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppDependencies get() {
    // Each call fetches the App from the provider again and invokes the module again. This factory
    // caches nothing, so any single shared instance has to come from whoever wraps it.
    return provide(module, appProvider.get());
  }

  public static AppBindingFactory create(AppConfigModule module, Provider<App> appProvider) {
    return new AppBindingFactory(module, appProvider);
  }

  /**
   * A null result from provideAppConfiguration throws.
   */
  public static AppDependencies provide(AppConfigModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfiguration(app));
  }
}
