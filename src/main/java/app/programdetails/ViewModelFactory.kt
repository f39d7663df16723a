/*
 * Creates ProgramDetailsViewModel from the twelve dependencies handed to the factory, passed
 * through in the same order.
 */
package app.programdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ads4.SectionPartnerImpressionTracker
import app.contracts.DetailAnalytics
import app.contracts.ProgramLocalSource
import app.contracts.StateStore
import app.programs.ProgramApi
import app.favorites2.FavoritesRepository
import app.reminders3.ReminderRepository
import ads.placement.AdSearch
import com.torlatra.app.account.AccountManager
import settings.SettingsRepository
import rating2.RatingService
import remoteconfig.ConfigSource

/**
 * Holds the dependencies so the ViewModelProvider can build the view model when it first needs
 * one.
 */
class ViewModelFactory(
    private val store: StateStore,
    private val repository: ProgramLocalSource,
    private val detailsInfoRepository: ProgramApi,
    private val analytics: DetailAnalytics,
    private val adProvider: AdSearch,
    private val settingsRepository: SettingsRepository,
    private val remindersManager: ReminderRepository,
    private val ratingRepository: RatingService,
    private val mFavoritesManager: FavoritesRepository,
    private val accountManager: AccountManager,
    private val impressionTracker: SectionPartnerImpressionTracker,
    private val remoteConfigRepository: ConfigSource
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and a ProgramDetailsViewModel is always returned. The cast is
     * unchecked, so a request for any other class fails only where the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProgramDetailsViewModel(
        store,
        repository,
        detailsInfoRepository,
        analytics,
        adProvider,
        settingsRepository,
        remindersManager,
        ratingRepository,
        mFavoritesManager,
        accountManager,
        impressionTracker,
        remoteConfigRepository
    ) as T
}
