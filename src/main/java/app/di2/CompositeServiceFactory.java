/*
 * Produces MigrationModules, the type that ContextServiceFactory takes as input. The inputs are a
 * user repository, the channel and play-provider stores, module preferences and the account
 * manager, combined through MigrationModule.provideMigrationModules. get() resolves the five
 * providers in order and passes the values to the static provideCompositeService, which makes the
 * module call and checks the result for null.
 */
package app.di2;

import app.broadcast.store.ChannelStore;
import app.broadcast.store.PlayProviderStore;
import app.modules2.ModulesPreferences;
import com.torlatra.app.account.AccountManager;
import migration.MigrationModules;
import app.startfeed4.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class CompositeServiceFactory implements Factory<MigrationModules> {
  private final MigrationModule module;

  private final Provider<UserRepository> dependency1Provider;

  private final Provider<ChannelStore> dependency2Provider;

  private final Provider<PlayProviderStore> dependency3Provider;

  /**
   * Supplies the ModulesPreferences that goes to the module as its fourth argument.
   * PreferencesStoreFactory2 produces this type.
   */
  private final Provider<ModulesPreferences> preferencesStoreProvider;

  private final Provider<AccountManager> accountProvider;

  public CompositeServiceFactory(MigrationModule module,
      Provider<UserRepository> dependency1Provider,
      Provider<ChannelStore> dependency2Provider,
      Provider<PlayProviderStore> dependency3Provider,
      Provider<ModulesPreferences> preferencesStoreProvider,
      Provider<AccountManager> accountProvider) {
    this.module = module;
    this.dependency1Provider = dependency1Provider;
    this.dependency2Provider = dependency2Provider;
    this.dependency3Provider = dependency3Provider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public MigrationModules get() {
    // Arguments are evaluated left to right, so the UserRepository is resolved first and the
    // AccountManager last. If any provider throws, the module is never called.
    return provideCompositeService(module, dependency1Provider.get(), dependency2Provider.get(), dependency3Provider.get(), preferencesStoreProvider.get(), accountProvider.get());
  }

  public static CompositeServiceFactory create(MigrationModule module,
      Provider<UserRepository> dependency1Provider,
      Provider<ChannelStore> dependency2Provider,
      Provider<PlayProviderStore> dependency3Provider,
      Provider<ModulesPreferences> preferencesStoreProvider,
      Provider<AccountManager> accountProvider) {
    return new CompositeServiceFactory(module, dependency1Provider, dependency2Provider, dependency3Provider, preferencesStoreProvider, accountProvider);
  }

  /**
   * This method is static, so the five values can be combined without a factory instance. They
   * reach provideMigrationModules in the order received.
   */
  public static MigrationModules provideCompositeService(MigrationModule module,
      UserRepository dependency1, ChannelStore dependency2, PlayProviderStore dependency3,
      ModulesPreferences dependency4, AccountManager dependency5) {
    // A null from provideMigrationModules makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(module.provideMigrationModules(dependency1, dependency2, dependency3, dependency4, dependency5));
  }
}
