/*
 * Builds the modules view model for a ViewModelProvider from the five dependencies it holds.
 * create ignores the requested class and casts the new instance to it, so it serves only requests
 * for MyModulesViewModel; a request for any other class fails that cast.
 */
package app.mymodules

import app.mymodules.contract.MyModulesRepository
import modules.AllModulesNavigation
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlatra.app.account.AccountManager
import tracking.Analytics

class MyModulesViewModelFactory(
    private val navigator: AllModulesNavigation,
    private val repository: MyModulesRepository,
    private val analytics: Analytics,
    private val pulse: AnalyticsTracker,
    private val accountManager: AccountManager
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MyModulesViewModel(navigator, repository, analytics, pulse, accountManager) as T
    }
}
