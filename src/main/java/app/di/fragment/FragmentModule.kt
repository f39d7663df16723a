/*
 * Dagger module bound to a single DebugFragment. It supplies the debug screen's ViewModel factory
 * and the debug-side Analytics, DebugArguments and Navigator, each wrapping either the fragment or
 * the app's tracking.Analytics. Each module instance serves only the fragment it was built with.
 */
package app.di.fragment

import androidx.lifecycle.ViewModelProvider
import app.debug.DebugFragment
import app.debug.overrides.Analytics
import app.debug.overrides.DebugArguments
import app.debug.DebugRepository
import app.debug.overrides.Navigator
import app.debug.state.DebugViewModelFactory
import app.survey.SurveyManager
import dagger.Module
import dagger.Provides
import debugging.AnalyticsHolder
import debugging.FragmentHolder
import debugging.FragmentReference

@Module
class FragmentModule(private val fragment: DebugFragment) {
    /**
     * DebugRepository and SurveyManager are not provided by this module and must come from the
     * wider graph.
     */
    @Provides
    fun provideViewModelFactory(
        arguments: DebugArguments,
        repository: DebugRepository,
        analytics: Analytics,
        iterateAnalytics: SurveyManager
    ) : ViewModelProvider.Factory {
        return DebugViewModelFactory(arguments, repository, analytics, iterateAnalytics)
    }

    @Provides
    fun provideAnalytics(tvnuAnalytics: tracking.Analytics) : Analytics = AnalyticsHolder(tvnuAnalytics)

    @Provides
    fun provideArguments() : DebugArguments = FragmentHolder(fragment)

    @Provides
    fun provideRepository() : Navigator = FragmentReference(fragment)
}
