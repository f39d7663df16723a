/*
 * Supplies a DebugRepository by handing a DebugSettingsStore to AppModule.provideDebugRepository.
 * get resolves the store provider and calls the static provideStore, which forwards it and throws
 * a NullPointerException if the module returns null. The store type taken here is the one
 * PreferencesStoreFactory produces.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.debug.overrides.DebugRepository;
import com.torlatra.app.debug.data.DebugSettingsStore;

import javax.inject.Provider;

/**
 * Factory for DebugRepository, built on top of DebugSettingsStore.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class StoreFactory implements Factory<DebugRepository> {
  /**
   * Held as component, though it is the AppModule. Each get call asks it for a new repository, and
   * nothing is kept between calls.
   */
  private final AppModule component;

  private final Provider<DebugSettingsStore> preferencesStore;

  public StoreFactory(AppModule component, Provider<DebugSettingsStore> preferencesStore) {
    this.component = component;
    this.preferencesStore = preferencesStore;
  }

  public static StoreFactory create(AppModule component,
      Provider<DebugSettingsStore> preferencesStore) {
    return new StoreFactory(component, preferencesStore);
  }

  public static DebugRepository provideStore(AppModule instance, DebugSettingsStore preferencesStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideDebugRepository(preferencesStore));
  }

  @Override
  public DebugRepository get() {
    // Resolving DebugSettingsStore in turn resolves SharedPreferences and Gson.
    return provideStore(component, preferencesStore.get());
  }
}
