/*
 * Builds the screen's ViewModelProvider.Factory. get resolves ten providers and passes them to the
 * module's provideDetailsViewModelFactory, which builds a BroadcastDetailsViewModelFactory after
 * reordering them. The router, data source and interactor come from bindings in the same module:
 * the store, the ProgramApi chain and the reporter. The other seven come from outside it.
 */
package broadcastdetails;

import androidx.lifecycle.ViewModelProvider;

import app.ads4.SectionPartnerImpressionTracker;
import app.favorites2.FavoritesRepository;
import app.programs.ProgramApi;
import app.reminders3.ReminderRepository;
import ads.placement.AdSearch;
import com.torlatra.app.account.AccountManager;
import rating2.RatingService;
import remoteconfig.ConfigSource;
import app.ui.contract.BroadcastDetailsRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Supplies the ViewModelProvider.Factory for BroadcastDetailsScope. All ten providers are resolved
 * on every get call.
 */
@ScopeMetadata("com.torlatra.app.details.broadcast.injection.BroadcastDetailsScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastDetailsModule_ProvideViewModelFactory implements Factory<ViewModelProvider.Factory> {
  private final BroadcastDetailsModule module;

  // Yields a new BroadcastDetailsStore each time, through provideDetailsStore.
  private final Provider<BroadcastDetailsRouter> routerProvider;

  // Yields app.programs.ProgramApi, the ProgramApiImpl wrapping TvDetailsRepository. It is not the
  // Retrofit interface with the same simple name in app.network.api.
  private final Provider<ProgramApi> dataSourceProvider;

  // Becomes the module's detailsAnalytics argument.
  private final Provider<BroadcastDetailsInteractor> interactorProvider;

  // The field names do not match their types. formatterProvider yields ReminderRepository,
  // resourceProvider yields AdSearch, accessProvider yields RatingService and playerProvider
  // yields FavoritesRepository.
  private final Provider<ReminderRepository> formatterProvider;

  // Fifth argument here, passed on as impressionProvider.
  private final Provider<SectionPartnerImpressionTracker> trackerProvider;

  private final Provider<AdSearch> resourceProvider;

  private final Provider<RatingService> accessProvider;

  private final Provider<FavoritesRepository> playerProvider;

  // accountProvider and configProvider feed mAccountManager and remoteConfigRepository.
  private final Provider<AccountManager> accountProvider;

  private final Provider<ConfigSource> configProvider;

  public BroadcastDetailsModule_ProvideViewModelFactory(BroadcastDetailsModule module,
      Provider<BroadcastDetailsRouter> routerProvider, Provider<ProgramApi> dataSourceProvider,
      Provider<BroadcastDetailsInteractor> interactorProvider,
      Provider<ReminderRepository> formatterProvider,
      Provider<SectionPartnerImpressionTracker> trackerProvider,
      Provider<AdSearch> resourceProvider, Provider<RatingService> accessProvider,
      Provider<FavoritesRepository> playerProvider, Provider<AccountManager> accountProvider,
      Provider<ConfigSource> configProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.interactorProvider = interactorProvider;
    this.formatterProvider = formatterProvider;
    this.trackerProvider = trackerProvider;
    this.resourceProvider = resourceProvider;
    this.accessProvider = accessProvider;
    this.playerProvider = playerProvider;
    this.accountProvider = accountProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The order of the arguments must match the parameter order of module method c. Several types
    // are distinct, but reordering changes which dependency lands where.
    return proxyProvideViewModel(module, routerProvider.get(), dataSourceProvider.get(), interactorProvider.get(), formatterProvider.get(), trackerProvider.get(), resourceProvider.get(), accessProvider.get(), playerProvider.get(), accountProvider.get(), configProvider.get());
  }

  public static BroadcastDetailsModule_ProvideViewModelFactory create(
      BroadcastDetailsModule module, Provider<BroadcastDetailsRouter> routerProvider,
      Provider<ProgramApi> dataSourceProvider,
      Provider<BroadcastDetailsInteractor> interactorProvider,
      Provider<ReminderRepository> formatterProvider,
      Provider<SectionPartnerImpressionTracker> trackerProvider,
      Provider<AdSearch> resourceProvider, Provider<RatingService> accessProvider,
      Provider<FavoritesRepository> playerProvider, Provider<AccountManager> accountProvider,
      Provider<ConfigSource> configProvider) {
    // Only stores the providers; none of the ten is resolved until get.
    return new BroadcastDetailsModule_ProvideViewModelFactory(module, routerProvider, dataSourceProvider, interactorProvider, formatterProvider, trackerProvider, resourceProvider, accessProvider, playerProvider, accountProvider, configProvider);
  }

  // Slots shift inside the module. router, dataSource, interactor and config keep positions 1, 2,
  // 3 and 10 in BroadcastDetailsViewModelFactory. formatter moves from 4 to 5, tracker from 5 to
  // 9, resource from 6 to 4, access from 7 to 6, player from 8 to 7 and account from 9 to 8.
  public static ViewModelProvider.Factory proxyProvideViewModel(BroadcastDetailsModule instance,
      BroadcastDetailsRouter router, ProgramApi dataSource,
      BroadcastDetailsInteractor interactor, ReminderRepository formatter,
      SectionPartnerImpressionTracker tracker, AdSearch resource, RatingService access,
      FavoritesRepository player, AccountManager account, ConfigSource config) {
    // A null from c throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailsViewModelFactory(router, dataSource, interactor, formatter, tracker, resource, access, player, account, config));
  }
}
