/*
 * Builds a CatalogRepository through SettingsModule.provideCatalogRepository from three inputs: a
 * channelsettings Config, a catalog ProgramDetailsModule and a channelsettings ApiService. get()
 * resolves the three providers in that order and forwards the values unchanged, so the module
 * decides how they combine. A null repository causes a NullPointerException.
 */
package app.di2;

import channelsettings.Config;

import catalog.CatalogRepository;

import catalog.ProgramDetailsModule;

import channelsettings.ApiService;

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
public final class CatalogRepositoryFactory implements Factory<CatalogRepository> {
  private final SettingsModule module;

  private final Provider<Config> configProvider;

  // This provider yields a catalog.ProgramDetailsModule, which is passed to the module as its
  // cache argument.
  private final Provider<ProgramDetailsModule> cacheProvider;

  private final Provider<ApiService> apiProvider;

  public CatalogRepositoryFactory(SettingsModule module, Provider<Config> configProvider,
      Provider<ProgramDetailsModule> cacheProvider, Provider<ApiService> apiProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CatalogRepository get() {
    // The order of the get() calls matches the parameter order of provideCatalogRepository:
    // config, cache, api.
    return provideCatalogRepository(module, configProvider.get(), cacheProvider.get(), apiProvider.get());
  }

  public static CatalogRepositoryFactory create(SettingsModule module,
      Provider<Config> configProvider, Provider<ProgramDetailsModule> cacheProvider,
      Provider<ApiService> apiProvider) {
    return new CatalogRepositoryFactory(module, configProvider, cacheProvider, apiProvider);
  }

  // Can be called without a factory when the three values are already available.
  public static CatalogRepository provideCatalogRepository(SettingsModule instance, Config config,
      ProgramDetailsModule cache, ApiService api) {
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogRepository(config, cache, api));
  }
}
