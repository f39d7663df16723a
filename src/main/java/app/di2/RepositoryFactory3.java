/*
 * Builds a PlayProviderRepository through SettingsModule.providePlayProvidersSettingsRepository
 * from a PlayProviderCache, a PlayProviderDb and a PlayProviderApi. get resolves the three
 * providers in that order and hands them to the static provideRepository, which passes them on
 * unchanged and rejects a null result. The PlayProviderApi input is the type ServiceFactory
 * produces, and SessionManagerFactory takes the resulting repository type.
 */
package app.di2;

import app.playprovider.PlayProviderDb;
import app.playprovider.PlayProviderRepository;
import app.playproviders.PlayProviderApi;
import app.playproviders.PlayProviderCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class RepositoryFactory3 implements Factory<PlayProviderRepository> {
  private final SettingsModule module;

  private final Provider<PlayProviderCache> dataSource;

  /**
   * Names do not follow types here: dataSource supplies the PlayProviderCache, logger the
   * PlayProviderDb and service the PlayProviderApi.
   */
  private final Provider<PlayProviderDb> logger;

  private final Provider<PlayProviderApi> service;

  public RepositoryFactory3(SettingsModule module, Provider<PlayProviderCache> dataSource,
      Provider<PlayProviderDb> logger, Provider<PlayProviderApi> service) {
    this.module = module;
    this.dataSource = dataSource;
    this.logger = logger;
    this.service = service;
  }

  public static RepositoryFactory3 create(SettingsModule module,
      Provider<PlayProviderCache> dataSource, Provider<PlayProviderDb> logger,
      Provider<PlayProviderApi> service) {
    return new RepositoryFactory3(module, dataSource, logger, service);
  }

  public static PlayProviderRepository provideRepository(SettingsModule instance,
      PlayProviderCache dataSource, PlayProviderDb logger, PlayProviderApi service) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayProvidersSettingsRepository(dataSource, logger, service));
  }

  @Override
  public PlayProviderRepository get() {
    // Every call sends a new request for the repository to the module.
    return provideRepository(module, dataSource.get(), logger.get(), service.get());
  }
}
