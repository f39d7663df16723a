/*
 * Derives AppSettings from AppDependencies through AppModule.provideAppSettings. AppDependencies
 * is the type AppBindingFactory supplies, so this factory sits one step after that one.
 */
package app.di2;

import app.deps.AppDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import preferences.AppSettings;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ModuleOutputHFactory implements Factory<AppSettings> {
  private final AppModule module;

  /**
   * Read on every get. The module sees whatever instance this provider returns at that moment.
   */
  private final Provider<AppDependencies> providerField;

  public ModuleOutputHFactory(AppModule module, Provider<AppDependencies> providerField) {
    this.module = module;
    this.providerField = providerField;
  }

  @Override
  public AppSettings get() {
    return provide(module, providerField.get());
  }

  public static ModuleOutputHFactory create(AppModule module,
      Provider<AppDependencies> providerField) {
    return new ModuleOutputHFactory(module, providerField);
  }

  public static AppSettings provide(AppModule instance, AppDependencies appDependencies) {
    // A null from the module throws NullPointerException before any caller sees it.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSettings(appDependencies));
  }
}
