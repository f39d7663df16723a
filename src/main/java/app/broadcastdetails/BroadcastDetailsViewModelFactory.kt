/*
 * Builds the broadcast details view model for Android's ViewModelProvider from ten collaborators
 * given at construction. The factory keeps them only to pass them on and has no other state, so
 * each create call makes a new view model that shares the same instances.
 */
package app.broadcastdetails

import ads.placement.AdSearch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlatra.app.account.AccountManager
import broadcastdetails.BroadcastDetailsInteractor
import app.ui.contract.BroadcastDetailsRouter
import app.details.broadcast2.BroadcastDetailsViewModel
import app.favorites2.FavoritesRepository
import app.ads4.SectionPartnerImpressionTracker
import app.programs.ProgramApi
import rating2.RatingService
import app.reminders3.ReminderRepository
import remoteconfig.ConfigSource

/**
 * Each constructor parameter is stored unchanged, one per view model dependency, so a new
 * dependency has to be added both here and in create.
 */
class BroadcastDetailsViewModelFactory(private val store: BroadcastDetailsRouter,
                                       private val detailsInfoRepository: ProgramApi,
                                       private val analytics: BroadcastDetailsInteractor,
                                       private val adProvider: AdSearch,
                                       private val remindersManager: ReminderRepository,
                                       private val ratingRepository: RatingService,
                                       private val mFavoritesManager: FavoritesRepository,
                                       private val accountManager: AccountManager,
                                       private val impressionTracker: SectionPartnerImpressionTracker,
                                       private val remoteConfigRepository: ConfigSource) : ViewModelProvider.Factory {
    /**
     * The requested modelClass is never checked: the result is always a BroadcastDetailsViewModel
     * cast to T, with arguments passed by position in the order declared above.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BroadcastDetailsViewModel(store, detailsInfoRepository, analytics, adProvider,
                    remindersManager, ratingRepository, mFavoritesManager, accountManager, impressionTracker, remoteConfigRepository) as T
}
