/*
 * Builds an AllModulesViewModel from the repository and the Pulse tracker.
 */
package app.modules.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import prefs.SettingsModulesRepository
import tracking.Analytics

/**
 * Makes the all-modules screen's view model; its events go to the Pulse tracker.
 */
class ModulesViewModelFactory(
    private val repository: SettingsModulesRepository,
    analytics: Analytics,
    private val pulse: AnalyticsTracker,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass asks for, this returns an AllModulesViewModel, cast unchecked to T.
        return AllModulesViewModel(repository, pulse) as T
    }
}
