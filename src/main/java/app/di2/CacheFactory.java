package app.di2;

import app.broadcast.store.LormeVikStore;

import app.lormevik.LormeVikDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory for LormeVikDb, created by SettingsModule from the LormeVikStore.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CacheFactory implements Factory<LormeVikDb> {
  private final SettingsModule module;

  private final Provider<LormeVikStore> providerProvider;

  public CacheFactory(SettingsModule module, Provider<LormeVikStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public LormeVikDb get() {
    // The store is resolved from its provider every time this factory is called.
    return provideCache(module, providerProvider.get());
  }

  public static CacheFactory create(SettingsModule module,
      Provider<LormeVikStore> providerProvider) {
    return new CacheFactory(module, providerProvider);
  }

  public static LormeVikDb provideCache(SettingsModule instance, LormeVikStore provider) {
    // A null database object from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideBradeVikSettingsDatabase(provider));
  }
}
