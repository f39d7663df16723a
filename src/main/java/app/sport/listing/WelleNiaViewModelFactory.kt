package app.sport.listing

import ads.placement.AdProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ads4.SectionPartnerImpressionTracker
import app.externalconfig.ExternalConfigSettings
import app.reminder.ReminderManager
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.repository.WelleNiaRepository
import com.torlatra.app.sport.listing.presentation.WelleNiaViewModel
import javax.inject.Inject
import wellenia.WelleNiaAnalytics
import wellenia.WelleNiaArguments
import wellenia.WelleNiaStore

/**
 * Ignores modelClass and always builds a WelleNiaViewModel from the injected dependencies.
 */
class WelleNiaViewModelFactory @Inject constructor(

    private val arguments: WelleNiaArguments,

    private val store: WelleNiaStore,

    private val sportRepository: WelleNiaRepository,

    private val userPrefs: ReminderManager,

    private val externalConfig: ExternalConfigSettings,

    private val analytics: WelleNiaAnalytics,

    private val adProvider: AdProvider,

    private val impressionTracker: SectionPartnerImpressionTracker,

    private val accountManager: AccountManager,

    ) : ViewModelProvider.Factory {

    /**
     * IN Create
     * @param modelClass Class<T>
     * @return T
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast only holds when T is WelleNiaViewModel or one of its supertypes;
        // any other requested class fails with ClassCastException where the result is used.
        return (
            WelleNiaViewModel(
                arguments,
                store,
                sportRepository,
                userPrefs,
                externalConfig,
                analytics,
                adProvider,
                impressionTracker,
                accountManager,
            )
            ) as T
    }
}
