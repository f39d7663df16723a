/*
 * Supplies the PlayProviderDb by giving a PlayProviderStore to
 * SettingsModule.providePlayProvidersSettingsDatabase. get() resolves the store on every call and
 * returns whatever the module builds, provided it is not null.
 */
package app.di2;

import app.broadcast.store.PlayProviderStore;

import app.playprovider.PlayProviderDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CacheFactory implements Factory<PlayProviderDb> {
  private final SettingsModule module;

  // Source of the PlayProviderStore; its value is fetched only when get() runs, not at
  // construction.
  private final Provider<PlayProviderStore> providerProvider;

  public CacheFactory(SettingsModule module, Provider<PlayProviderStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PlayProviderDb get() {
    return provideCache(module, providerProvider.get());
  }

  public static CacheFactory create(SettingsModule module,
      Provider<PlayProviderStore> providerProvider) {
    return new CacheFactory(module, providerProvider);
  }

  public static PlayProviderDb provideCache(SettingsModule instance, PlayProviderStore provider) {
    // Nothing is kept here, so two get() calls invoke the module twice. A null result throws.
    return Preconditions.checkNotNullFromProvides(instance.providePlayProvidersSettingsDatabase(provider));
  }
}
