/*
 * Presents the favourite programs list of the logged-in account. start subscribes to account
 * events and favourite change events until stop, while requestFavorites keeps one load at a time
 * in its own container, so a new load or stop cancels the previous one. The changed flag, set by
 * change events and cleared by a successful load, together with the repository's cache expiry,
 * decides whether starting or showing the page reloads it. The sort order and the loaded
 * favourites survive through saveState and restoreState.
 */
package presenters

import android.os.Bundle
import app.favorites2.FavoritesRepository
import app.favorites3.FavoritesProgramsRepository
import com.torlatra.app.Constants
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.models.Favorite
import com.torlatra.app.favorites.v2.programs.model.FavoritesProgramsModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import views.FavoritesProgramView

/**
 * The favorite programs list: loads it page by page in the chosen sort, follows favorites changed
 * elsewhere and the login state while started, and undoes a removal on request. A change seen
 * while the page is hidden reloads it when it is shown again.
 */
class FavoritesProgramPresenter(
    private val view: FavoritesProgramView,
    private val interactor: FavoritesProgramsRepository,
    private val favoritesManager: FavoritesRepository,
    private val accountManager: AccountManager
) {
    /**
     * Subscriptions made in start; cleared on stop and disposed on destroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from the event subscriptions so requestFavorites can cancel an older load without
     * dropping them.
     */
    private val requests = CompositeDisposable()
    private var sort = Constants.SortOption.ALPHABETICAL
    /**
     * Last value from setVisible; read by start to decide whether to load right away.
     */
    private var visible = false
    /**
     * A hidden page that saw a change reloads on the next setVisible(true); a successful load
     * resets it.
     */
    private var changed = false

    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return
        (savedInstanceState.getSerializable(KEY_SORT) as? Constants.SortOption)?.let { sort = it }
        interactor.restoreState(savedInstanceState.getParcelable<FavoritesProgramsModel>(KEY_FAVORITES))
    }

    fun saveState(outState: Bundle) {
        outState.putSerializable(KEY_SORT, sort)
        // The saved model holds the current favourites and uses their count as the total; the two
        // true flags are passed as given.
        outState.putParcelable(KEY_FAVORITES, FavoritesProgramsModel(interactor.favorites, interactor.favorites.size, true, true))
    }

    fun start() {
        view.showSorting(sort)
        // Every account event notifies the view first; a login also invalidates the repository so
        // the next load fetches again, and a logout shows the logged-out state.
        disposables.add(accountManager.getAccountEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                view.onAccountChanged()
                when (event) {
                    is AccountManager.AccountManagerEvent.LoggedIn -> {
                        interactor.invalidate()
                        view.onLoggedIn()
                    }
                    is AccountManager.AccountManagerEvent.LoggedOut -> {
                        view.onLoggedOut()
                        view.showLoggedOut()
                    }
                    else -> Unit
                }
            }, { }))
        // Only error-free change events reach the view, along with the current sort; each one
        // marks the page changed so it reloads when shown again.
        disposables.add(favoritesManager.events
            .filter { !it.hasError() }
            .subscribe({ event ->
                changed = true
                view.onFavoriteChanged(event, sort)
            }, { }))
        // The pager can show the page before it is injected, so setVisible may not have come: a
        // stale list loads on start, as the calendar's presenter does.
        if (!accountManager.isLoggedIn) {
            view.showLoggedOut()
        } else if (visible || interactor.isCacheExpired) {
            requestFavorites(false, false)
        }
    }

    fun stop() {
        disposables.clear()
        // Also cancels pending loads and restores, so their results never reach a stopped view.
        requests.clear()
    }

    fun destroy() {
        disposables.dispose()
        // After dispose, anything added to these containers is disposed at once, so no request
        // started after destroy runs.
        requests.dispose()
    }

    fun setVisible(isVisible: Boolean) {
        visible = isVisible
        // Hiding only records the flag; showing reloads only when logged in and either something
        // changed or the cache expired.
        if (!isVisible) return
        if (!accountManager.isLoggedIn) {
            view.showLoggedOut()
        } else if (changed || interactor.isCacheExpired) {
            requestFavorites(false, false)
        }
    }

    fun markChanged(isChanged: Boolean) {
        // Lets the screen force or cancel the reload on the next setVisible(true).
        changed = isChanged
    }

    /**
     * Loads the list: [forceRefresh] starts it again from the server (pull to refresh), and
     * [showEmptyState] asks for the next page while the current one stays on screen.
     */
    fun requestFavorites(forceRefresh: Boolean, showEmptyState: Boolean) {
        if (!accountManager.isLoggedIn) {
            view.showLoggedOut()
            return
        }
        // Pull to refresh shows the refresh indicator; any other load shows the loading state with
        // showEmptyState passed on.
        if (forceRefresh) view.showRefreshing(true) else view.showLoading(showEmptyState)
        requests.clear()
        requests.add(interactor.loadFavoritesAsync(showEmptyState, accountManager.getActiveAccount(), forceRefresh, sort)
            .subscribe({ model ->
                changed = false
                view.showRefreshing(false)
                // An empty result shows the empty state rather than an empty list.
                if (model.favorites.isEmpty()) {
                    view.showEmpty()
                } else {
                    view.showFavorites(model.favorites)
                    view.showContent()
                }
            }, {
                view.showRefreshing(false)
                // A failed refresh and a failed load each have their own error state; the refresh
                // indicator is turned off in both cases.
                if (forceRefresh) view.showRefreshFailed() else view.showError()
            }))
    }

    /** Undoes the removal of [favorite]: adds it again on the server and back into the list. */
    fun restoreFavorite(favorite: Favorite) {
        // Reads the favourite's current state first and hands it with the sort to updateFavorite;
        // the item's loading flag is cleared on either outcome.
        requests.add(interactor.isFavorite(favorite)
            .flatMap { isFavorite -> interactor.updateFavorite(favorite, isFavorite, sort) }
            .subscribe({
                favorite.isLoading = false
                view.updateFavorite(favorite)
            }, {
                favorite.isLoading = false
                view.showFavoriteError(favorite)
            }))
    }

    fun changeSorting(option: Constants.SortOption) {
        // Picking the current sort again does nothing; a new sort invalidates the repository so
        // the load starts again in that order.
        if (option == sort) return
        sort = option
        interactor.invalidate()
        requestFavorites(false, false)
    }

    private companion object {
        /**
         * Keys carry the class name so they do not clash with other entries in the same bundle.
         */
        const val KEY_SORT = "presenters.FavoritesProgramPresenter.sort"
        const val KEY_FAVORITES = "presenters.FavoritesProgramPresenter.favorites"
    }
}
