/*
 * Supplies the broadcast details screen's dependencies from the fragment it is built with. Network
 * data flows from a Retrofit-created ProgramApi through TvDetailsRepository and ProgramApiImpl
 * into the view model factory. The fragment's manager, its activity, a ShareIntentLauncher, a
 * reporter and the strings repository make up the navigator. No provider is scoped, so each
 * request builds a new object.
 */
package broadcastdetails

import ads.placement.AdSearch
import app.ads4.SectionPartnerImpressionTracker
import app.analytics2.AnalyticsTracker
import app.broadcastdetails.BroadcastDetailsStore
import app.broadcastdetails.BroadcastDetailsViewModelFactory
import app.content.ContentAnalyticsReporter
import app.content.ContentNavigatorImpl
import app.favorites2.FavoritesRepository
import app.network.api.ProgramApi
import app.programs.ProgramRepository
import app.reminders3.ReminderRepository
import app.share.ShareIntentLauncher
import app.startup.StartupCoordinator
import app.tvdetails.TvDetailsRepository
import app.ui.contract.BroadcastDetailsRouter
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.details.broadcast.integration.BroadcastDetailsFragment
import dagger.Module
import dagger.Provides
import programs.ProgramApiImpl
import javax.inject.Named
import rating2.RatingService
import remoteconfig.ConfigSource
import retrofit2.Retrofit
import tracking.Analytics
import resources.ResourcesRepository

/**
 * The module keeps the fragment for its whole lifetime. provideDetailsNavigator and
 * provideParentFragmentManager read the fragment when they are called, not when the module is
 * built.
 */
@Module
class BroadcastDetailsModule(private val fragment: BroadcastDetailsFragment) {

    @Provides
    fun provideDetailsInfoNetwork(tvApiInterface: TvApiInterface, startupService: StartupCoordinator, @Named("LazyBus") lazyBus: Retrofit): ProgramRepository {
        // The ProgramApi comes from the Retrofit qualified "LazyBus", not from an unqualified
        // Retrofit binding.
        val liveApiv2 = lazyBus.create(ProgramApi::class.java)
        // StartupCoordinator is handed to the repository here and again to ProgramApiImpl in
        // provideDetailsInfoRepository.
        return TvDetailsRepository(liveApiv2, tvApiInterface, startupService)
    }

    @Provides
    fun provideDetailsInfoRepository(
            startupService: StartupCoordinator,
            detailsInfoRepository: ProgramRepository): app.programs.ProgramApi {

        // The result is app.programs.ProgramApi, a different type from the Retrofit interface
        // created in provideDetailsInfoNetwork.
        return ProgramApiImpl(startupService, detailsInfoRepository)
    }

    /**
     * detailsPresenter is the ProgramApiImpl from provideDetailsInfoRepository, and store is a
     * fresh BroadcastDetailsStore from provideDetailsStore.
     */
    @Provides
    fun provideDetailsViewModelFactory(store: BroadcastDetailsRouter, detailsPresenter: app.programs.ProgramApi, detailsAnalytics: BroadcastDetailsInteractor, remindersManager: ReminderRepository,
                                       impressionProvider: SectionPartnerImpressionTracker,
                                       adProvider: AdSearch,
                            ratingManager: RatingService,
                            mFavoritesManager: FavoritesRepository,
                            mAccountManager: AccountManager,
                            remoteConfigRepository: ConfigSource): ViewModelProvider.Factory {
        // Arguments are passed in the factory's order, not this method's parameter order. Keep
        // them matched to the constructor when either side changes.
        return BroadcastDetailsViewModelFactory(store, detailsPresenter, detailsAnalytics, adProvider, remindersManager, ratingManager, mFavoritesManager, mAccountManager, impressionProvider, remoteConfigRepository)
    }

    @Provides
    fun provideDetailsAnalytics(stringsRepository: ResourcesRepository,
                                analytics: Analytics,
                                pulseAnalytics: AnalyticsTracker): BroadcastDetailsInteractor {
        // No scope is declared, so each injection of BroadcastDetailsInteractor gets a new
        // reporter. The factory and the navigator therefore hold different instances.
        return ContentAnalyticsReporter(stringsRepository, analytics, pulseAnalytics)
    }

    /**
     * parentFragmentManager comes from provideParentFragmentManager, so the manager and
     * requireActivity both come from the same fragment.
     */
    @Provides
    fun provideDetailsNavigator(parentFragmentManager: FragmentManager, shareUtils: ShareIntentLauncher, analytics: BroadcastDetailsInteractor, strings: ResourcesRepository): BroadcastDetailsPresenter {
        // requireActivity() throws when the fragment is detached, so inject only while it is
        // attached.
        return ContentNavigatorImpl(parentFragmentManager, fragment, fragment.requireActivity(), shareUtils, analytics, strings)
    }

    @Provides
    fun provideDetailsStore(): BroadcastDetailsRouter {
        // Unscoped, so every consumer of BroadcastDetailsRouter gets its own store.
        return BroadcastDetailsStore()
    }

    @Provides
    fun provideParentFragmentManager(): FragmentManager {
        // parentFragmentManager throws if the fragment is not associated with a manager.
        return fragment.parentFragmentManager
    }

    @Provides
    fun provideShareUtils(): ShareIntentLauncher {
        // A new launcher on every request; nothing in this module shares one.
        return ShareIntentLauncher()
    }
}
