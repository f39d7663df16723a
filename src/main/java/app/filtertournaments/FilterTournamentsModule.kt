/*
 * Builds the view-model factory for the tournament filter sheet from the sheet instance passed
 * into the module. The sheet is wrapped twice: in FilterResultSender, which serves as
 * FilterDialog, and in FilterArgumentsReader, which the factory uses to read the sheet's
 * arguments. Nothing here is scoped, so each injection makes a fresh FilterPaneNetwork and
 * TournamentAnalyticsTracker.
 */
package app.filtertournaments

import androidx.lifecycle.ViewModelProvider
import app.filter.FilterSportsRepository
import app.filters2.TournamentsFilterSheet
import app.filtermanager.network.FilterApi
import app.filtermanager.network.FilterPaneNetwork
import app.tournamentsfilter.FilterTournamentsViewModelFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit
import resources.ResourcesRepository
import sport.FilterDialog
import sport.TournamentsFilterCallback
import tournament.FilterArgumentsReader
import tournament.FilterResultSender
import tournament.TournamentAnalyticsTracker
import tracking.Analytics

/** The module of FilterTournamentsSubcomponent; its factory method takes an instance. */
@Module
class FilterTournamentsModule(private val fragment: TournamentsFilterSheet) {

    /**
     * Binds FilterDialog to a sender built around this module's sheet.
     */
    @Provides
    fun provideNavigator(): FilterDialog = FilterResultSender(fragment)

    @Provides
    fun provideAnalytics(analytics: Analytics, resources: ResourcesRepository): TournamentsFilterCallback =
        TournamentAnalyticsTracker(analytics, resources)

    /** The same network source as the filter pane's, on the "LazyBus" Retrofit instance. */
    @Provides
    fun provideRepository(@Named("LazyBus") retrofit: Retrofit): FilterSportsRepository =
        FilterPaneNetwork(retrofit.create(FilterApi::class.java))

    /**
     * The factory receives the repository and tracker from this module, plus a reader built on the
     * same sheet that the sender wraps.
     */
    @Provides
    fun provideViewModelFactory(repository: FilterSportsRepository, analytics: TournamentsFilterCallback): ViewModelProvider.Factory =
        FilterTournamentsViewModelFactory(FilterArgumentsReader(fragment), repository, analytics)
}
