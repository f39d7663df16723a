/*
 * Builds DebugViewModel for ViewModelProvider, passing along the four dependencies it was given at
 * construction.
 */
package app.debug.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.debug.Analytics
import app.debug.DebugArguments
import app.debug.DebugRepository
import app.survey.SurveyManager

internal class DebugViewModelFactory(
    private val arguments: DebugArguments,
    private val debugRepository: DebugRepository,
    private val analytics: Analytics,
    private val iterateAnalytics: SurveyManager,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored. The cast is unchecked, so asking for any other class still
        // returns a DebugViewModel and fails only where the caller uses it as that class.
        return DebugViewModel(
            arguments = arguments,
            debugRepository = debugRepository,
            analytics = analytics,
            iterateAnalytics = iterateAnalytics
        ) as T
    }
}
