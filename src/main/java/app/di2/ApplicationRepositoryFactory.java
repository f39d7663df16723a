/*
 * Builds the StartupCoordinator from nine inputs through MigrationModule.provideStartupService:
 * external config, favorites, reminder manager, migration service, channels, play providers,
 * settings, account manager and reminder repository. get() resolves the nine providers in order
 * and forwards the values to the static provideRepository, which makes the module call and refuses
 * a null result. The coordinator takes both MigrationService and AccountManager, so each get()
 * resolves those two providers before the coordinator exists.
 */
package app.di2;

import app.externalconfig.ExternalConfigSettings;
import app.favorites2.FavoritesRepository;
import app.playprovider.PlayProviderRepository;
import app.reminders3.ReminderRepository;
import app.startup.StartupCoordinator;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.remind.RemindManager2;
import app.settings2.SettingsRepository;
import migration.MigrationService;
import app.channels.data.ChannelRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No instance is held here. Each get() assembles a new coordinator through the module, unless a
 * caller wraps this factory to reuse one.
 */
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationRepositoryFactory implements Factory<StartupCoordinator> {
  private final MigrationModule module;

  private final Provider<ExternalConfigSettings> dependency1Provider;

  private final Provider<FavoritesRepository> dependency2Provider;

  private final Provider<RemindManager2> dependency3Provider;

  private final Provider<MigrationService> dependency4Provider;

  private final Provider<ChannelRepository> dependency5Provider;

  private final Provider<PlayProviderRepository> dependency6Provider;

  private final Provider<SettingsRepository> dependency7Provider;

  private final Provider<AccountManager> dependency8Provider;

  private final Provider<ReminderRepository> dependency9Provider;

  /**
   * Only stores the module and providers; none of them is called until get().
   */
  public ApplicationRepositoryFactory(MigrationModule module,
      Provider<ExternalConfigSettings> dependency1Provider,
      Provider<FavoritesRepository> dependency2Provider,
      Provider<RemindManager2> dependency3Provider,
      Provider<MigrationService> dependency4Provider,
      Provider<ChannelRepository> dependency5Provider,
      Provider<PlayProviderRepository> dependency6Provider,
      Provider<SettingsRepository> dependency7Provider,
      Provider<AccountManager> dependency8Provider,
      Provider<ReminderRepository> dependency9Provider) {
    this.module = module;
    this.dependency1Provider = dependency1Provider;
    this.dependency2Provider = dependency2Provider;
    this.dependency3Provider = dependency3Provider;
    this.dependency4Provider = dependency4Provider;
    this.dependency5Provider = dependency5Provider;
    this.dependency6Provider = dependency6Provider;
    this.dependency7Provider = dependency7Provider;
    this.dependency8Provider = dependency8Provider;
    this.dependency9Provider = dependency9Provider;
  }

  @Override
  public StartupCoordinator get() {
    // Providers are called left to right, so ExternalConfigSettings is resolved first and
    // ReminderRepository last. A provider that throws prevents the later ones from running and the
    // module from being called.
    return provideRepository(module, dependency1Provider.get(), dependency2Provider.get(), dependency3Provider.get(), dependency4Provider.get(), dependency5Provider.get(), dependency6Provider.get(), dependency7Provider.get(), dependency8Provider.get(), dependency9Provider.get());
  }

  public static ApplicationRepositoryFactory create(MigrationModule module,
      Provider<ExternalConfigSettings> dependency1Provider,
      Provider<FavoritesRepository> dependency2Provider,
      Provider<RemindManager2> dependency3Provider,
      Provider<MigrationService> dependency4Provider,
      Provider<ChannelRepository> dependency5Provider,
      Provider<PlayProviderRepository> dependency6Provider,
      Provider<SettingsRepository> dependency7Provider,
      Provider<AccountManager> dependency8Provider,
      Provider<ReminderRepository> dependency9Provider) {
    return new ApplicationRepositoryFactory(module, dependency1Provider, dependency2Provider, dependency3Provider, dependency4Provider, dependency5Provider, dependency6Provider, dependency7Provider, dependency8Provider, dependency9Provider);
  }

  /**
   * This method is static, so code that already holds the nine values can build the coordinator
   * without a factory. The values are forwarded to provideStartupService in the same order they
   * arrive.
   */
  public static StartupCoordinator provideRepository(MigrationModule module,
      ExternalConfigSettings dependency1, FavoritesRepository dependency2,
      RemindManager2 dependency3, MigrationService dependency4, ChannelRepository dependency5,
      PlayProviderRepository dependency6, SettingsRepository dependency7, AccountManager dependency8,
      ReminderRepository dependency9) {
    // checkNotNullFromProvides throws a NullPointerException when provideStartupService returns
    // null, so a null coordinator never leaves this method.
    return Preconditions.checkNotNullFromProvides(module.provideStartupService(dependency1, dependency2, dependency3, dependency4, dependency5, dependency6, dependency7, dependency8, dependency9));
  }
}
