/*
 * Supplies a KeywordsRepository built from SharedPreferences and a SettingsSource by calling the
 * module's provideKeywordStore. get resolves the preferences provider first, then the source, and
 * passes both to the static provideSettings. The SharedPreferences input has the type that
 * ProvideSharedPreferencesFactory outputs, and the Named qualifier means part of this binding is
 * keyed by name.
 */
package app.injection.prefs;

import android.content.SharedPreferences;

import app.ads5.SettingsSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata({"javax.inject.Named"})
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class ProvideSettingsFactory implements Factory<KeywordsRepository> {
  private final PrefsModule module;

  // Holds the SharedPreferences provider, which is resolved anew on each call to get.
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<SettingsSource> sourceProvider;

  public ProvideSettingsFactory(PrefsModule module, Provider<SharedPreferences> preferencesProvider, Provider<SettingsSource> sourceProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public KeywordsRepository get() {
    // This class keeps no KeywordsRepository between calls, so each get asks the module for one
    // again.
    return provideSettings(module, preferencesProvider.get(), sourceProvider.get());
  }

  public static ProvideSettingsFactory create(PrefsModule module, Provider<SharedPreferences> preferencesProvider, Provider<SettingsSource> sourceProvider) {
    return new ProvideSettingsFactory(module, preferencesProvider, sourceProvider);
  }

  /**
   * Proxies {@link PrefsModule#createKeywordsRepository(SharedPreferences, SettingsSource)}.
   */
  public static KeywordsRepository provideSettings(PrefsModule instance, SharedPreferences preferences, SettingsSource target) {
    // The call goes to provideKeywordStore. A null result raises NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideKeywordStore(preferences, target));
  }
}
