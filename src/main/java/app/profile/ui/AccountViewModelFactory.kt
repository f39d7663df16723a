/*
 * Builds ProfileViewModel instances for a ViewModelProvider, passing along the six dependencies
 * this factory was constructed with. create never looks at modelClass: whatever class is
 * requested, it constructs a new ProfileViewModel and casts it to T.
 */
package app.profile.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.deps.AppDependencies
import app.feedback.ProfileConfiguration
import app.ui.callbacks.ScreenListener
import com.torlatra.app.account.AccountManager
import tracking.Analytics

class AccountViewModelFactory(
    private val navigator: ScreenListener,
    private val accountManager: AccountManager,
    private val profileConfiguration: ProfileConfiguration,
    private val analytics: Analytics,
    private val pulse: AnalyticsTracker,
    private val appConfiguration: AppDependencies
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProfileViewModel(
            navigator,
            accountManager,
            profileConfiguration,
            analytics,
            pulse,
            appConfiguration
        ) as T
    }
}
