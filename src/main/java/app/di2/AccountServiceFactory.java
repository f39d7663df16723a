/*
 * Builds a ModulesRepository from six dependencies through ModulesModule.provideModulesRepository.
 * Each dependency is held as a Provider and resolved only when get runs, in the order
 * ModulesCache, ModulesPreferences, DefaultPresetLoader, UserNetwork, AccountManager,
 * TagSyncManager. The static provideAccountService takes the resolved values and forwards them to
 * the module in that same order, so a change to the module's parameter order has to be matched
 * here.
 */
package app.di2;

import app.modules.DefaultPresetLoader;
import app.modules.ModulesRepository;

import app.modules2.ModulesCache;
import app.modules2.ModulesPreferences;

import com.torlatra.app.account.AccountManager;

import tags.TagSyncManager;

import app.startfeed4.UserNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class AccountServiceFactory implements Factory<ModulesRepository> {
  private final ModulesModule module;

  /**
   * Field names do not follow their types: api holds the ModulesCache provider, repository the
   * ModulesPreferences provider, config the UserNetwork provider and session the TagSyncManager
   * provider.
   */
  private final Provider<ModulesCache> api;

  private final Provider<ModulesPreferences> repository;

  private final Provider<DefaultPresetLoader> localSource;

  private final Provider<UserNetwork> config;

  private final Provider<AccountManager> account;

  private final Provider<TagSyncManager> session;

  public AccountServiceFactory(ModulesModule module, Provider<ModulesCache> api,
      Provider<ModulesPreferences> repository, Provider<DefaultPresetLoader> localSource,
      Provider<UserNetwork> config, Provider<AccountManager> account,
      Provider<TagSyncManager> session) {
    this.module = module;
    this.api = api;
    this.repository = repository;
    this.localSource = localSource;
    this.config = config;
    this.account = account;
    this.session = session;
  }

  public static AccountServiceFactory create(ModulesModule module, Provider<ModulesCache> api,
      Provider<ModulesPreferences> repository, Provider<DefaultPresetLoader> localSource,
      Provider<UserNetwork> config, Provider<AccountManager> account,
      Provider<TagSyncManager> session) {
    return new AccountServiceFactory(module, api, repository, localSource, config, account, session);
  }

  public static ModulesRepository provideAccountService(ModulesModule instance, ModulesCache api,
      ModulesPreferences repository, DefaultPresetLoader localSource, UserNetwork config,
      AccountManager account, TagSyncManager session) {
    return Preconditions.checkNotNullFromProvides(instance.provideModulesRepository(api, repository, localSource, config, account, session));
  }

  @Override
  public ModulesRepository get() {
    // Every call resolves all six providers again and asks the module again, keeping no instance
    // of its own. An exception from any provider's get stops the call before the module is
    // reached.
    return provideAccountService(module, api.get(), repository.get(), localSource.get(), config.get(), account.get(), session.get());
  }
}
