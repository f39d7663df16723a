/*
 * Dagger module that wires the participant page for one ParticipantPageFragment. The Retrofit
 * instance named LazyBus creates ParticipantPageApi, which is combined with TvApiInterface and
 * StartupCoordinator into the ParticipantRepository. That repository feeds
 * ParticipantPresenterImpl, bound as ParticipantPresenter. The ViewModel factory receives the
 * presenter along with program listings, settings and the FilterAnalyticsContract built here.
 * Navigation goes through a ContentNavigator over the fragment's parent FragmentManager. No
 * provision is scoped, so Dagger builds a new object for each request.
 */
package app.participant.injection

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.participant2.ParticipantPageApi
import app.participant2.ParticipantPageRepository
import app.participant.presenter.ParticipantPresenterImpl
import app.participant.viewmodel.ParticipantViewModelFactory
import app.channels.SettingsRepository
import app.ui.nav.ContentNavigationContract
import app.ui.nav.ContentNavigator
import app.ui.nav.FilterAnalyticsContract
import app.ui.nav.FilterAnalyticsTracker
import app.participant.contract.ParticipantPresenter
import app.participant.ParticipantRepository
import resources.ResourcesRepository
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.core.repository.ProgramListingRepository
import com.torlatra.app.participant.integration.ParticipantPageFragment
import dagger.Module
import dagger.Provides
import javax.inject.Named
import app.startup.StartupCoordinator
import retrofit2.Retrofit
import tracking.Analytics

@Module
class ParticipantModule(private val fragment: ParticipantPageFragment) {

    @Provides
    fun provideFragmentManager(): FragmentManager = fragment.parentFragmentManager

    @Provides
    fun provideParticipantNavigator(
        fragmentManager: FragmentManager
    ): ContentNavigationContract {
        return ContentNavigator(fragmentManager, fragment)
    }

    @Provides
    fun provideParticipantNetwork(
        tvApiInterface: TvApiInterface,
        startupService: StartupCoordinator,
        @Named("LazyBus") retrofit: Retrofit
    ): ParticipantRepository {
        val participantApi = retrofit.create(ParticipantPageApi::class.java)
        return ParticipantPageRepository(participantApi, tvApiInterface, startupService)
    }

    @Provides
    fun provideParticipantRepository(
        startupService: StartupCoordinator,
        participantNetwork: ParticipantRepository
    ): ParticipantPresenter {
        return ParticipantPresenterImpl(startupService, participantNetwork)
    }

    @Provides
    fun provideParticipantViewModelFactory(
        repository: ParticipantPresenter,
        programListingRepository: ProgramListingRepository,
        analytics: FilterAnalyticsContract,
        settingsRepository: SettingsRepository
    ): ViewModelProvider.Factory {
        return ParticipantViewModelFactory(
            repository,
            programListingRepository,
            analytics,
            settingsRepository
        )
    }

    @Provides
    fun provideParticipantAnalytics(
        resources: ResourcesRepository,
        analytics: Analytics,
        pulseAnalytics: AnalyticsTracker
    ): FilterAnalyticsContract {
        return FilterAnalyticsTracker(resources, analytics, pulseAnalytics)
    }
}
