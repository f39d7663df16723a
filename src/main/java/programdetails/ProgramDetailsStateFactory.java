/*
 * Builds the program-details UI state factory object for injection. The constructor or create
 * stores the module and one Provider per collaborator without calling any of them; get then
 * resolves them all and passes them to provideUiState, which calls the module method and rejects a
 * null result. The class keeps no built instance, so any caching under the ProgramDetailsScope
 * named in its metadata happens outside it, and each get() returns whatever the module builds
 * anew.
 */
package programdetails;

import androidx.lifecycle.e0_2;

import com.torlatra.app.account.AccountManager;

import app.ads4.SectionPartnerImpressionTracker;

import app.contracts.DetailAnalytics;

import app.contracts.ProgramLocalSource;

import app.contracts.StateStore;

import app.favorites2.FavoritesRepository;

import app.programs.ProgramApi;

import app.reminders3.ReminderRepository;

import ads.placement.AdSearch;

import settings.SettingsRepository;

import rating2.RatingService;

import remoteconfig.ConfigSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Produces e0_2.c_2 from provideDetailsViewModelFactory, wiring twelve collaborators into one
 * object.
 */
@ScopeMetadata("com.torlatra.app.details.program.injection.ProgramDetailsScope")
@QualifierMetadata
@DaggerGenerated
public final class ProgramDetailsStateFactory implements Factory<e0_2.c_2> {
  /**
   * The module whose provideDetailsViewModelFactory does the actual building on every get().
   */
  private final DetailsProgramModule module;

  /**
   * Passed first after the module; like every provider here it is resolved only inside get().
   */
  private final Provider<StateStore> routerProvider;

  private final Provider<ProgramLocalSource> mapperProvider;

  private final Provider<ProgramApi> repositoryProvider;

  private final Provider<DetailAnalytics> dependenciesProvider;

  /**
   * Several field names here do not match the type they hold (for example, analyticsProvider holds
   * SettingsRepository and playerProvider holds FavoritesRepository). Go by the types, not the
   * names.
   */
  private final Provider<SettingsRepository> analyticsProvider;

  private final Provider<AdSearch> sessionProvider;

  private final Provider<ReminderRepository> trackerProvider;

  private final Provider<RatingService> eventsProvider;

  private final Provider<FavoritesRepository> playerProvider;

  private final Provider<AccountManager> accountProvider;

  private final Provider<SectionPartnerImpressionTracker> settingsProvider;

  private final Provider<ConfigSource> helperProvider;

  /**
   * Only stores the providers, so no dependency is built until get() runs; the order matches
   * create and provideUiState.
   */
  public ProgramDetailsStateFactory(DetailsProgramModule module, Provider<StateStore> routerProvider,
      Provider<ProgramLocalSource> mapperProvider, Provider<ProgramApi> repositoryProvider,
      Provider<DetailAnalytics> dependenciesProvider,
      Provider<SettingsRepository> analyticsProvider, Provider<AdSearch> sessionProvider,
      Provider<ReminderRepository> trackerProvider, Provider<RatingService> eventsProvider,
      Provider<FavoritesRepository> playerProvider, Provider<AccountManager> accountProvider,
      Provider<SectionPartnerImpressionTracker> settingsProvider,
      Provider<ConfigSource> helperProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.mapperProvider = mapperProvider;
    this.repositoryProvider = repositoryProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
    this.eventsProvider = eventsProvider;
    this.playerProvider = playerProvider;
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * An exception from any provider's get() propagates from here before the module method is
   * called.
   */
  @Override
  public e0_2.c_2 get() {
    // Every provider is resolved on each get(), so each call also builds any unscoped dependency
    // again, including the repository and local-source chains.
    return provideUiState(module, routerProvider.get(), mapperProvider.get(), repositoryProvider.get(), dependenciesProvider.get(), analyticsProvider.get(), sessionProvider.get(), trackerProvider.get(), eventsProvider.get(), playerProvider.get(), accountProvider.get(), settingsProvider.get(), helperProvider.get());
  }

  /**
   * Equivalent to the constructor; the thirteen arguments are positional, so their order must stay
   * the same in create, the constructor and provideUiState.
   */
  public static ProgramDetailsStateFactory create(DetailsProgramModule module,
      Provider<StateStore> routerProvider, Provider<ProgramLocalSource> mapperProvider,
      Provider<ProgramApi> repositoryProvider, Provider<DetailAnalytics> dependenciesProvider,
      Provider<SettingsRepository> analyticsProvider, Provider<AdSearch> sessionProvider,
      Provider<ReminderRepository> trackerProvider, Provider<RatingService> eventsProvider,
      Provider<FavoritesRepository> playerProvider, Provider<AccountManager> accountProvider,
      Provider<SectionPartnerImpressionTracker> settingsProvider,
      Provider<ConfigSource> helperProvider) {
    // Creates only the factory holding the providers, not the UI state factory itself.
    return new ProgramDetailsStateFactory(module, routerProvider, mapperProvider, repositoryProvider, dependenciesProvider, analyticsProvider, sessionProvider, trackerProvider, eventsProvider, playerProvider, accountProvider, settingsProvider, helperProvider);
  }

  /**
   * The parameter order has to match provideDetailsViewModelFactory exactly. The types are all
   * distinct, so a swap would fail to compile rather than silently miswire.
   */
  public static e0_2.c_2 provideUiState(DetailsProgramModule module, StateStore router,
      ProgramLocalSource mapper, ProgramApi repository, DetailAnalytics dependencies,
      SettingsRepository analytics, AdSearch session, ReminderRepository tracker,
      RatingService events, FavoritesRepository player, AccountManager account,
      SectionPartnerImpressionTracker settings, ConfigSource helper) {
    // A null from the module method throws here, so the UI state factory is never null.
    return Preconditions.checkNotNullFromProvides(module.provideDetailsViewModelFactory(router, mapper, repository, dependencies, analytics, session, tracker, events, player, account, settings, helper));
  }
}
