/*
 * Builds TemplateViewModel instances for ViewModelProvider. create ignores modelClass and casts
 * the result, so this factory should be used only to request TemplateViewModel.
 */
package app.template

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlatra.app.account.AccountManager
import session.TokenChecker

class TemplateViewModelFactory(
    private val accountManager: AccountManager,
    private val repository: TokenChecker
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TemplateViewModel(accountManager, repository) as T
    }
}
