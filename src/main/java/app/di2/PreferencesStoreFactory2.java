/*
 * Supplies ModulesPreferences by passing SharedPreferences from its provider to
 * ModulesModule.provideModulesPreferences. get() resolves the preferences on each call and
 * delegates to the static providePreferencesStore, which makes the module call and rejects null.
 */
package app.di2;

import android.content.SharedPreferences;

import app.modules2.ModulesPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PreferencesStoreFactory2 implements Factory<ModulesPreferences> {
  private final ModulesModule module;

  /**
   * Yields SharedPreferences, the type SharedPreferencesFactory produces from the Application.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreFactory2(ModulesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ModulesPreferences get() {
    // Nothing is cached, so a second call resolves the preferences again and asks the module for a
    // new store.
    return providePreferencesStore(module, preferencesProvider.get());
  }

  public static PreferencesStoreFactory2 create(ModulesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreFactory2(module, preferencesProvider);
  }

  public static ModulesPreferences providePreferencesStore(ModulesModule instance,
      SharedPreferences preferences) {
    // A null result makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideModulesPreferences(preferences));
  }
}
