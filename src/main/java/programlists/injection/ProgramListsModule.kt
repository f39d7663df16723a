/*
 * Dagger module, built around one ProgramListsFragment, that supplies the program list screen's
 * dependencies. ProgramService is built from a "LazyBus" Retrofit API and feeds
 * ProgramListsPagingSource. ProgramListsRepository pulls that paging source through a Provider.
 * The repository and ProgramListTracker then go into ProgramListsViewModelFactory. The Context and
 * the navigator both come from the held fragment. No provider carries a scope, so Dagger runs a
 * provider for each request.
 */
package programlists.injection

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.details.ui.DetailsScreenEvents
import app.details.ui.DetailsScreenNavigator
import app.details.ui.DetailsScreenState
import app.details.ui.DetailsViewFactory
import app.play.programlist.ProgramListsView
import app.programlists.ProgramListsPagingSource as ProgramListsPagingSource
import app.programlists.ProgramListTracker
import app.programlists.ProgramListsViewModelFactory
import app.startup.StartupCoordinator
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.play.programlists.integration.ProgramListsFragment
import navigator.FragmentNavigator
import app.reminder.ReminderManager
import resources.ResourcesRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import programs.ProgramApi
import programs.ProgramService
import repository.ProgramListsRepository
import retrofit2.Retrofit
import tracking.Analytics

@Module
class ProgramListsModule(private val fragment: ProgramListsFragment) {
    @Provides
    fun provideActionsPresenter(resources: ResourcesRepository, analytics: Analytics, pulse: AnalyticsTracker): DetailsScreenNavigator {
        return ProgramListTracker(resources, analytics, pulse)
    }

    @Provides
    fun providePagingRepository(pagingSource: Provider<ProgramListsPagingSource>): DetailsScreenState {
        // The paging repository takes a new paging source from providePagingSource in this module
        // for each pager and each refresh.
        return ProgramListsRepository(pagingSource)
    }

    @Provides
    fun provideStorage(context: Context): DetailsViewFactory {
        return ProgramListsView(context)
    }

    @Provides
    fun providePagingSource(service: ProgramService, userPrefs: ReminderManager): ProgramListsPagingSource {
        return ProgramListsPagingSource(service, userPrefs)
    }

    @get:Provides
    val context: Context
        get() = fragment.requireContext()

    @Provides
    fun provideViewModelFactory(
        repository: DetailsScreenState,
        analytics: DetailsScreenNavigator
    ): ViewModelProvider.Factory {
        return ProgramListsViewModelFactory(repository, analytics)
    }

    @Provides
    fun provideLazyBusService(
        @Named("LazyBus") retrofit: Retrofit,
        tvApiInterface: TvApiInterface,
        startupService: StartupCoordinator
    ): ProgramService {
        // The Retrofit instance qualified "LazyBus" generates the ProgramApi implementation, which
        // ProgramService uses together with the TV API and the startup coordinator.
        val busService = retrofit.create(ProgramApi::class.java)
        return ProgramService(tvApiInterface, startupService, busService)
    }

    @Provides
    fun provideFragmentNavigator(): DetailsScreenEvents {
        // Navigation events are wrapped around the same fragment the module was constructed with.
        return FragmentNavigator(fragment)
    }
}
