/*
 * Dagger module for one ProgramDetailsFragment that wires the program details screen. Two parallel
 * chains start from the LazyBus Retrofit: a details-info API client feeds the
 * DetailsInfoRepository, and a program-details API client feeds the ProgramLocalSource. Both
 * chains end in provideDetailsViewModelFactory, together with the store, analytics and other
 * services. Several imports are aliased, so three distinct ProgramApi types appear here under
 * different names. The parent FragmentManager and the DetailAnalytics binding are used by both the
 * factory and the share navigator.
 */
package programdetails

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import ads.placement.AdSearch
import app.ads4.SectionPartnerImpressionTracker
import app.analytics2.AnalyticsTracker
import app.contracts.DetailAnalytics
import app.contracts.ProgramLocalSource
import app.contracts.ProgramNavigator
import app.contracts.ProgramRemoteSource
import app.contracts.StateStore
import programs.ProgramApiImpl as DetailsInfoRepositoryImpl
import app.tvdetails.TvDetailsRepository as DetailsInfoNetworkClient
import app.navigation.NavigationActions
import app.navigation.ProgramListActions
import app.details.program.network.ProgramDetailsNetworkClient
import app.details.repository.ProgramDetailsRepository
import app.favorites2.FavoritesRepository
import app.network.api.ProgramApi as DetailsInfoApi
import settings.SettingsRepository
import app.program.api.ProgramApi as ProgramDetailsApi
import app.programdetails.ProgramDetailsStore
import app.programdetails.ViewModelFactory
import app.programs.ProgramApi as DetailsInfoRepository
import app.programs.ProgramRepository
import rating2.RatingService
import app.reminders3.ReminderRepository
import remoteconfig.ConfigSource
import resources.ResourcesRepository
import app.share.ShareIntentLauncher
import app.startup.StartupCoordinator
import tracking.Analytics
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.details.program.integration.ProgramDetailsFragment
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class DetailsProgramModule(private val fragment: ProgramDetailsFragment) {

    /**
     * Builds the Retrofit service for the details-info API and wraps it, together with the TV API
     * and the startup coordinator, in the network client that is bound as ProgramRepository.
     */
    @Provides
    fun provideDetailsInfoNetwork(
        tvApiInterface: TvApiInterface,
        startupService: StartupCoordinator,
        @Named("LazyBus") retrofit: Retrofit,
    ): ProgramRepository {
        val service = retrofit.create(DetailsInfoApi::class.java)
        return DetailsInfoNetworkClient(
            service,
            tvApiInterface,
            startupService
        )
    }

    /**
     * Takes the ProgramRepository from provideDetailsInfoNetwork and turns it into the repository
     * type that the view-model factory receives.
     */
    @Provides
    fun provideDetailsInfoRepository(
        startupService: StartupCoordinator,
        detailsInfoNetwork: ProgramRepository
    ): DetailsInfoRepository {
        return DetailsInfoRepositoryImpl(startupService, detailsInfoNetwork)
    }

    @Provides
    fun provideParentFragmentManager(): FragmentManager {
        return fragment.parentFragmentManager
    }

    /**
     * Arguments are passed by position, so they follow ViewModelFactory's constructor order;
     * adProvider comes before settingsRepository there, which is the reverse of this method's
     * parameter order.
     */
    @Provides
    fun provideDetailsViewModelFactory(
        store: StateStore,
        repository: ProgramLocalSource,
        detailsInfoRepository: DetailsInfoRepository,
        analytics: DetailAnalytics,
        settingsRepository: SettingsRepository,
        adProvider: AdSearch,
        remindersManager: ReminderRepository,
        ratingRepository: RatingService,
        mFavoritesManager: FavoritesRepository,
        accountManager: AccountManager,
        impressionTracker: SectionPartnerImpressionTracker,
        remoteConfigRepository: ConfigSource,
    ): ViewModelProvider.Factory {
        return ViewModelFactory(
            store,
            repository,
            detailsInfoRepository,
            analytics,
            adProvider,
            settingsRepository,
            remindersManager,
            ratingRepository,
            mFavoritesManager,
            accountManager,
            impressionTracker,
            remoteConfigRepository,
        )
    }

    @Provides
    fun provideProgramAnalytics(
        resources: ResourcesRepository,
        analytics: Analytics,
        pulseAnalytics: AnalyticsTracker,
    ): DetailAnalytics {
        return ProgramListActions(resources, analytics, pulseAnalytics)
    }

    /**
     * Uses the same DetailAnalytics binding from provideProgramAnalytics as the view-model
     * factory, so share actions are reported through the same analytics implementation.
     */
    @Provides
    fun provideShareNavigator(
        fragmentManager: FragmentManager,
        shareUtils: ShareIntentLauncher,
        analytics: DetailAnalytics,
        resources: ResourcesRepository,
    ): ProgramNavigator {
        // The local val shadows the property and types it as Fragment; requireActivity throws
        // IllegalStateException if the fragment is not attached to an activity when this runs.
        val fragment: Fragment = this.fragment
        return NavigationActions(fragmentManager, fragment, fragment.requireActivity(), shareUtils, analytics, resources)
    }

    @Provides
    fun provideProgramDetailsRepository(
        startupService: StartupCoordinator,
        programDetailsNetwork: ProgramRemoteSource
    ): ProgramLocalSource {
        return ProgramDetailsRepository(startupService, programDetailsNetwork)
    }

    /**
     * Mirrors provideDetailsInfoNetwork but uses the program-details API, producing the
     * ProgramRemoteSource that provideProgramDetailsRepository consumes.
     */
    @Provides
    fun provideProgramDetailsNetwork(
        tvApiInterface: TvApiInterface,
        startupService: StartupCoordinator,
        @Named("LazyBus") retrofit: Retrofit,
    ): ProgramRemoteSource {
        val service = retrofit.create(ProgramDetailsApi::class.java)
        return ProgramDetailsNetworkClient(
            service,
            tvApiInterface,
            startupService
        )
    }

    /**
     * Unscoped, so each request to this provider builds a new ProgramDetailsStore.
     */
    @Provides
    fun provideDetailsStore(): StateStore = ProgramDetailsStore()

    @Provides
    fun provideShareUtils(): ShareIntentLauncher {
        return ShareIntentLauncher()
    }
}
