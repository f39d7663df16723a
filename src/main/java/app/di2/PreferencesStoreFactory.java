/*
 * Builds a DebugSettingsStore by giving a SharedPreferences instance and a Gson to
 * AppModule.provideDebugDatabase. The constructor only stores the module and the two providers.
 * get resolves preferences before gson and passes both, in that order, to the static
 * providePreferencesStore. StoreFactory then takes the resulting store through a provider.
 */
package app.di2;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import com.torlatra.app.debug.data.DebugSettingsStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory for DebugSettingsStore, built from SharedPreferences and Gson.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class PreferencesStoreFactory implements Factory<DebugSettingsStore> {
  private final AppModule component;

  /**
   * Supplies the value passed first to the module; gson supplies the second.
   */
  private final Provider<SharedPreferences> preferences;

  private final Provider<Gson> gson;

  public PreferencesStoreFactory(AppModule component, Provider<SharedPreferences> preferences,
      Provider<Gson> gson) {
    this.component = component;
    this.preferences = preferences;
    this.gson = gson;
  }

  public static PreferencesStoreFactory create(AppModule component,
      Provider<SharedPreferences> preferences, Provider<Gson> gson) {
    return new PreferencesStoreFactory(component, preferences, gson);
  }

  public static DebugSettingsStore providePreferencesStore(AppModule instance,
      SharedPreferences preferences, Gson gson) {
    // The module method is named for a debug database but yields the DebugSettingsStore; null
    // throws.
    return Preconditions.checkNotNullFromProvides(instance.provideDebugDatabase(preferences, gson));
  }

  @Override
  public DebugSettingsStore get() {
    // Both providers are resolved and the module is asked again on each call; nothing is kept here
    // between calls.
    return providePreferencesStore(component, preferences.get(), gson.get());
  }
}
