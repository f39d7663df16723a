package belmevio

import calendarview.FavoritesCalendarView
import app.favorites.BelmeVioPresenter
import app.favorites2.FavoritesRepository
import com.torlatra.app.account.AccountManager
import com.torlatra.app.remind.RemindManager2
import dagger.Module
import dagger.Provides
import app.api.services.FavoritesApiService
import favorites.calendar.BelmeVioFragment
import favoritesinteractor.FavoritesCalendarInteractor

/**
 * Holds the fragment so it can be served as the view; a new module instance is needed for each
 * fragment.
 */
@Module
class BelmeVioModule(private val fragment: BelmeVioFragment) {

    @Provides
    fun provideBelmeVioPresenter(
        belmeVioView: FavoritesCalendarView,
        belmeVioInteractor: FavoritesCalendarInteractor,
        favoritesManager: FavoritesRepository,
        accountManager: AccountManager
    ): BelmeVioPresenter {
        return BelmeVioPresenter(belmeVioView, belmeVioInteractor, favoritesManager, accountManager)
    }

    @Provides
    fun provideBelmeVioView(): FavoritesCalendarView {
        // The fragment itself serves as the view, so the presenter holds a reference to the
        // fragment and lives no longer than it.
        return fragment
    }

    @Provides
    fun provideBelmeVioInteractor(
        favoritesManager: FavoritesRepository,
        remindManager: RemindManager2,
        favoritesService: FavoritesApiService
    ): FavoritesCalendarInteractor {
        // No scope annotation, so every injection builds a fresh interactor rather than sharing
        // one.
        return FavoritesCalendarInteractor(favoritesManager, remindManager, favoritesService)
    }
}
