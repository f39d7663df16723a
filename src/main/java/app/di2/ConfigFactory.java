/*
 * Provides the sources.ChannelCache by passing a TvCache to
 * SettingsModule.provideChannelsSettingsCache. get() fetches the TvCache on each call and
 * delegates to the static provideConfig, so every request reaches the module again.
 */
package app.di2;

import sources.ChannelCache;

import com.torlatra.app.TvCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory for the channel settings ChannelCache, created by SettingsModule from TvCache.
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
public final class ConfigFactory implements Factory<ChannelCache> {
  private final SettingsModule module;

  // Provider of the TvCache that the module wraps; SettingsFactory takes a provider of the same
  // TvCache type.
  private final Provider<TvCache> tvCacheProvider;

  public ConfigFactory(SettingsModule module, Provider<TvCache> tvCacheProvider) {
    this.module = module;
    this.tvCacheProvider = tvCacheProvider;
  }

  @Override
  public ChannelCache get() {
    return provideConfig(module, tvCacheProvider.get());
  }

  // Returns a new factory on each call, holding only the two references it is given.
  public static ConfigFactory create(SettingsModule module, Provider<TvCache> tvCacheProvider) {
    return new ConfigFactory(module, tvCacheProvider);
  }

  public static ChannelCache provideConfig(SettingsModule instance, TvCache tvCache) {
    // A null ChannelCache from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelsSettingsCache(tvCache));
  }
}
