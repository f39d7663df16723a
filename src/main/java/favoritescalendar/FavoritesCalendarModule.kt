/*
 * Supplies the favorites calendar graph for one fragment. The presenter gets the fragment as its
 * view, together with an interactor, the favorites repository and the account manager. The
 * interactor in turn takes the repository, the reminder manager and the favorites API service.
 * None of those shared services is provided here, so they must come from the parent component.
 */
package favoritescalendar

import calendarview.FavoritesCalendarView
import app.favorites.FavoritesCalendarPresenter
import app.favorites2.FavoritesRepository
import com.torlatra.app.account.AccountManager
import com.torlatra.app.remind.RemindManager2
import dagger.Module
import dagger.Provides
import app.api.services.FavoritesApiService
import favorites.calendar.FavoritesCalendarFragment
import favoritesinteractor.FavoritesCalendarInteractor

/**
 * Holds the fragment so it can be served as the view; a new module instance is needed for each
 * fragment.
 */
@Module
class FavoritesCalendarModule(private val fragment: FavoritesCalendarFragment) {

    @Provides
    fun provideFavoritesCalendarPresenter(
        favoritesCalendarView: FavoritesCalendarView,
        favoritesCalendarInteractor: FavoritesCalendarInteractor,
        favoritesManager: FavoritesRepository,
        accountManager: AccountManager
    ): FavoritesCalendarPresenter {
        // The presenter is unscoped too, so each presenter injection pairs a new presenter with a
        // new interactor whose calendar cache starts empty.
        return FavoritesCalendarPresenter(favoritesCalendarView, favoritesCalendarInteractor, favoritesManager, accountManager)
    }

    @Provides
    fun provideFavoritesCalendarView(): FavoritesCalendarView {
        // The fragment itself serves as the view, so the presenter holds a reference to the
        // fragment and lives no longer than it.
        return fragment
    }

    @Provides
    fun provideFavoritesCalendarInteractor(
        favoritesManager: FavoritesRepository,
        remindManager: RemindManager2,
        favoritesService: FavoritesApiService
    ): FavoritesCalendarInteractor {
        // No scope annotation, so every injection builds a fresh interactor rather than sharing
        // one.
        return FavoritesCalendarInteractor(favoritesManager, remindManager, favoritesService)
    }
}
