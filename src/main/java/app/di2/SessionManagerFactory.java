/*
 * Builds a SettingsRepository through SettingsModule.provideSettingsRepository from a
 * ChannelRepository, a PlayProviderRepository, a LocalSource and a ModulesRepository. The
 * constructor and create only store the module and the four providers. get resolves them and
 * forwards the values through the static provideSessionManager, which callers can also use
 * directly with ready arguments. Three of the inputs carry the types produced by
 * RepositoryFactory3, LocalSourceFactory and AccountServiceFactory.
 */
package app.di2;

import app.modules.ModulesRepository;
import app.playprovider.PlayProviderRepository;

import app.channels.SettingsRepository;

import reminders.LocalSource;

import app.channels.data.ChannelRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class SessionManagerFactory implements Factory<SettingsRepository> {
  private final SettingsModule module;

  /**
   * Field names do not follow their types: api supplies the ChannelRepository, repository the
   * PlayProviderRepository and accountService the ModulesRepository.
   */
  private final Provider<ChannelRepository> api;

  private final Provider<PlayProviderRepository> repository;

  private final Provider<LocalSource> localSource;

  private final Provider<ModulesRepository> accountService;

  public SessionManagerFactory(SettingsModule module, Provider<ChannelRepository> api,
      Provider<PlayProviderRepository> repository, Provider<LocalSource> localSource,
      Provider<ModulesRepository> accountService) {
    this.module = module;
    this.api = api;
    this.repository = repository;
    this.localSource = localSource;
    this.accountService = accountService;
  }

  public static SessionManagerFactory create(SettingsModule module, Provider<ChannelRepository> api,
      Provider<PlayProviderRepository> repository, Provider<LocalSource> localSource,
      Provider<ModulesRepository> accountService) {
    return new SessionManagerFactory(module, api, repository, localSource, accountService);
  }

  public static SettingsRepository provideSessionManager(SettingsModule instance, ChannelRepository api,
      PlayProviderRepository repository, LocalSource localSource, ModulesRepository accountService) {
    // The four arguments go to the module in declaration order: ChannelRepository,
    // PlayProviderRepository, LocalSource, ModulesRepository. A null result throws.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository(api, repository, localSource, accountService));
  }

  @Override
  public SettingsRepository get() {
    // All four providers are resolved on each call before the module runs. One that throws stops
    // the build, and no result is cached.
    return provideSessionManager(module, api.get(), repository.get(), localSource.get(), accountService.get());
  }
}
