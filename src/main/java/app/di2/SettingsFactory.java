/*
 * Supplies a PlayProviderCache by passing a TvCache to
 * SettingsModule.providePlayProvidersSettingsCache. It mirrors ConfigFactory, which asks the same
 * module for the channel cache from a TvCache.
 */
package app.di2;

import app.playproviders.PlayProviderCache;

import com.torlatra.app.TvCache;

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
public final class SettingsFactory implements Factory<PlayProviderCache> {
  private final SettingsModule module;

  // Provider of the TvCache; it is not called until get() runs.
  private final Provider<TvCache> tvCacheProvider;

  public SettingsFactory(SettingsModule module, Provider<TvCache> tvCacheProvider) {
    this.module = module;
    this.tvCacheProvider = tvCacheProvider;
  }

  @Override
  public PlayProviderCache get() {
    return provideSettings(module, tvCacheProvider.get());
  }

  // Equivalent to calling the constructor.
  public static SettingsFactory create(SettingsModule module, Provider<TvCache> tvCacheProvider) {
    return new SettingsFactory(module, tvCacheProvider);
  }

  public static PlayProviderCache provideSettings(SettingsModule instance, TvCache tvCache) {
    // Each call builds through the module again, and a null cache throws.
    return Preconditions.checkNotNullFromProvides(instance.providePlayProvidersSettingsCache(tvCache));
  }
}
