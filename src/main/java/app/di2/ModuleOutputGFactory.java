/*
 * Assembles a SettingsCoordinator from a SettingsProvider, a ContextStorage, a UserSettingsCache
 * and the AccountManager via CoreModule.provideSettingsCoordinator. All four providers are
 * resolved on each get before the module is invoked. The coordinator is where the outputs of other
 * factories here, such as the SettingsProvider and ContextStorage bindings, come together.
 */
package app.di2;

import com.torlatra.app.account.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import settings.ContextStorage;
import settings.SettingsCoordinator;
import settings.SettingsProvider;
import settings.UserSettingsCache;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ModuleOutputGFactory implements Factory<SettingsCoordinator> {
  private final CoreModule module;

  /**
   * Source of the SettingsProvider, the type ModuleOutputDFactory produces.
   */
  private final Provider<SettingsProvider> firstProvider;

  /**
   * Source of ContextStorage, the type ContextProviderFactory produces.
   */
  private final Provider<ContextStorage> secondProvider;

  private final Provider<UserSettingsCache> thirdProvider;

  private final Provider<AccountManager> accountProvider;

  public ModuleOutputGFactory(CoreModule module, Provider<SettingsProvider> firstProvider,
      Provider<ContextStorage> secondProvider, Provider<UserSettingsCache> thirdProvider,
      Provider<AccountManager> accountProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public SettingsCoordinator get() {
    // The four providers are called in field order on every get. Nothing is cached, so repeated
    // calls reach the module each time.
    return provide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), accountProvider.get());
  }

  public static ModuleOutputGFactory create(CoreModule module,
      Provider<SettingsProvider> firstProvider, Provider<ContextStorage> secondProvider,
      Provider<UserSettingsCache> thirdProvider, Provider<AccountManager> accountProvider) {
    return new ModuleOutputGFactory(module, firstProvider, secondProvider, thirdProvider, accountProvider);
  }

  public static SettingsCoordinator provide(CoreModule instance, SettingsProvider provider,
      ContextStorage context, UserSettingsCache first, AccountManager account) {
    // Parameter order is provider, context, cache, account. Swapping the two settings arguments
    // would not compile, because their types differ.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsCoordinator(provider, context, first, account));
  }
}
