/*
 * Provides ChannelLocalStore by giving a ChannelStore to
 * SettingsModule.provideChannelsSettingsDatabase. It follows the same pattern that CacheFactory
 * uses for play providers: resolve one store, delegate, then check for null.
 */
package app.di2;

import app.broadcast.store.ChannelStore;

import app.channels.data.ChannelLocalStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory for ChannelLocalStore, built by SettingsModule from the ChannelStore.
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
public final class RepositoryFactory2 implements Factory<ChannelLocalStore> {
  private final SettingsModule module;

  // Supplies the ChannelStore, which is passed on unchanged.
  private final Provider<ChannelStore> providerProvider;

  public RepositoryFactory2(SettingsModule module, Provider<ChannelStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ChannelLocalStore get() {
    // The store is fetched on each call, just before the module method runs.
    return provideRepository(module, providerProvider.get());
  }

  public static RepositoryFactory2 create(SettingsModule module,
      Provider<ChannelStore> providerProvider) {
    return new RepositoryFactory2(module, providerProvider);
  }

  public static ChannelLocalStore provideRepository(SettingsModule instance,
      ChannelStore provider) {
    // If the module method returns null, a NullPointerException is thrown and nothing is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelsSettingsDatabase(provider));
  }
}
