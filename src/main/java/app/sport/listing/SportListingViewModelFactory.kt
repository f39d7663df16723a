package app.sport.listing

import ads.placement.AdProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ads4.SectionPartnerImpressionTracker
import app.externalconfig.ExternalConfigSettings
import app.reminder.ReminderManager
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.repository.SportListingRepository
import com.torlatra.app.sport.listing.presentation.SportListingViewModel
import javax.inject.Inject
import sportlisting.SportListingAnalytics
import sportlisting.SportListingArguments
import sportlisting.SportListingStore

/**
 * Ignores modelClass and always builds a SportListingViewModel from the injected dependencies.
 */
class SportListingViewModelFactory @Inject constructor(

    private val arguments: SportListingArguments,

    private val store: SportListingStore,

    private val sportRepository: SportListingRepository,

    private val userPrefs: ReminderManager,

    private val externalConfig: ExternalConfigSettings,

    private val analytics: SportListingAnalytics,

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
        // The unchecked cast only holds when T is SportListingViewModel or one of its supertypes;
        // any other requested class fails with ClassCastException where the result is used.
        return (
            SportListingViewModel(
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
