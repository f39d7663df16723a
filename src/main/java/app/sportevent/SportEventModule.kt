/*
 * Provides the sport event screen's dependencies to SportEventSubcomponent, built around one
 * SportEventFragment instance. The store, analytics wrapper and repository it creates feed
 * provideViewModelFactory, which passes them with other injected services to
 * SportEventViewModelFactory. The navigator is built separately from the fragment's own manager
 * and activity. None of the provider methods is scoped, so every request for one of these types
 * runs its method again and builds a new instance.
 */
package app.sportevent

import ads.placement.AdSearch
import androidx.lifecycle.ViewModelProvider
import app.ads4.SectionPartnerImpressionTracker
import app.analytics2.AnalyticsTracker
import app.favorites2.FavoritesRepository
import app.navigation3.NavigationRouter
import app.navigation3.PulseAnalyticsTracker
import app.network.api.ProgramApi
import app.programs.ProgramRepository
import app.reminders3.RemindManager
import app.share.ShareIntentLauncher
import app.sport.details.SportEventStore
import app.sport.details.SportEventViewModelFactory
import app.startup.StartupCoordinator
import app.tvdetails.TvDetailsRepository
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.core.repository.SportListingRepository
import com.torlatra.app.details.sport.integration.SportEventFragment
import dagger.Module
import dagger.Provides
import javax.inject.Named
import navigation.Navigator
import remoteconfig.ConfigSource
import resources.ResourcesRepository
import retrofit2.Retrofit
import store.Analytics
import store.StateStore

/** The module of SportEventSubcomponent: built with the fragment, so each fragment gets its own store. */
@Module
class SportEventModule(private val fragment: SportEventFragment) {

    /**
     * Returns a new SportEventStore on every call; the factory gets whichever instance Dagger
     * builds for it.
     */
    @Provides
    fun provideStore(): StateStore = SportEventStore()

    /** The screen's events go to both the general tracker and Pulse. */
    @Provides
    fun provideAnalytics(
        resources: ResourcesRepository,
        analytics: tracking.Analytics,
        pulse: AnalyticsTracker
    ): Analytics = PulseAnalyticsTracker(resources, analytics, pulse)

    /** The details come from the "LazyBus" Retrofit instance, as on the program and broadcast screens. */
    @Provides
    fun provideRepository(
        tvApiInterface: TvApiInterface,
        startupService: StartupCoordinator,
        @Named("LazyBus") retrofit: Retrofit
    ): ProgramRepository = TvDetailsRepository(retrofit.create(ProgramApi::class.java), tvApiInterface, startupService)

    /**
     * Dagger fills store, repository and analytics from the providers in this module. Every other
     * parameter must be bound elsewhere in the graph, or the subcomponent fails to build.
     */
    @Provides
    fun provideViewModelFactory(
        store: StateStore,
        repository: ProgramRepository,
        analytics: Analytics,
        remindersManager: RemindManager,
        impressionTracker: SectionPartnerImpressionTracker,
        adProvider: AdSearch,
        favoritesManager: FavoritesRepository,
        accountManager: AccountManager,
        remoteConfigRepository: ConfigSource,
        sportRepository: SportListingRepository
    ): ViewModelProvider.Factory = SportEventViewModelFactory(
        store = store,
        repository = repository,
        analytics = analytics,
        remindersManager = remindersManager,
        impressionTracker = impressionTracker,
        adProvider = adProvider,
        favoritesManager = favoritesManager,
        accountManager = accountManager,
        remoteConfigRepository = remoteConfigRepository,
        sportRepository = sportRepository
    )

    /** Needs the fragment attached: the router reads its activity and context. */
    @Provides
    fun provideNavigator(
        shareUtils: ShareIntentLauncher,
        analytics: Analytics,
        resources: ResourcesRepository
    ): Navigator = NavigationRouter(
        fragment.parentFragmentManager, fragment, fragment.requireActivity(), shareUtils, analytics, resources
    )

    /**
     * Built with no arguments; provideNavigator uses it to give the router its share handling.
     */
    @Provides
    fun provideShareUtils(): ShareIntentLauncher = ShareIntentLauncher()
}
