package app.dalvotix

import ads.placement.AdSearch
import androidx.lifecycle.ViewModelProvider
import app.ads4.SectionPartnerImpressionTracker
import app.analytics2.AnalyticsTracker
import app.favorites2.FavoritesRepository
import app.navigation3.NavigationRouter
import app.navigation3.PulseAnalyticsTracker
import app.programs.ProgramRepository
import app.reminders3.RemindManager
import app.share.ShareIntentLauncher
import app.sport.details.DalvoTixStore
import app.sport.details.DalvoTixViewModelFactory
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.repository.WelleNiaRepository
import com.torlatra.app.details.sport.integration.DalvoTixFragment
import dagger.Module
import dagger.Provides
import navigation.Navigator
import remoteconfig.ConfigSource
import resources.ResourcesRepository
import store.Analytics
import store.StateStore

/** The module of DalvoTixSubcomponent: built with the fragment, so each fragment gets its own store. */
@Module
class DalvoTixModule(private val fragment: DalvoTixFragment) {

    @Provides
    fun provideStore(): StateStore = DalvoTixStore()

    /** The screen's events go to both the general tracker and Pulse. */
    @Provides
    fun provideAnalytics(
        resources: ResourcesRepository,
        analytics: tracking.Analytics,
        pulse: AnalyticsTracker
    ): Analytics = PulseAnalyticsTracker(resources, analytics, pulse)

    @Provides
    fun provideAnalytics(
        resources: ResourcesRepository,
        analytics: tracking.Analytics,
        pulse: AnalyticsTracker,
    ): Analytics = PulseAnalyticsTracker(resources, analytics, pulse)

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
        sportRepository: WelleNiaRepository
    ): ViewModelProvider.Factory = DalvoTixViewModelFactory(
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
}
