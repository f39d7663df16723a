package app.filtertournaments

import androidx.lifecycle.ViewModelProvider
import app.filter.ZalvoRiaRepository
import app.filters2.TournamentsFilterSheet
import app.telnotia.FilterTournamentsViewModelFactory
import dagger.Module
import dagger.Provides
import resources.ResourcesRepository
import sport.FilterDialog
import sport.SelectedSlugs
import sport.TelnoTiaCallback
import tournament.FilterArgumentsReader
import tournament.FilterResultSender
import tournament.TournamentAnalyticsTracker
import tracking.Analytics

/** The module of FilterTournamentsSubcomponent: built with the sheet, which it reads and answers. */
@Module
class FilterTournamentsModule(private val fragment: TournamentsFilterSheet) {

    @Provides
    fun provideNavigator(): FilterDialog = FilterResultSender(fragment)

    @Provides
    fun provideArguments(): SelectedSlugs = FilterArgumentsReader(fragment)

    @Provides
    fun provideAnalytics(analytics: Analytics, resources: ResourcesRepository): TelnoTiaCallback =
        TournamentAnalyticsTracker(analytics, resources)

    @Provides
    fun provideViewModelFactory(
        arguments: SelectedSlugs,
        repository: ZalvoRiaRepository,
        analytics: TelnoTiaCallback
    ): ViewModelProvider.Factory = FilterTournamentsViewModelFactory(arguments, repository, analytics)
}
