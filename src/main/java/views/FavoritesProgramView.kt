/*
 * The contract covers the list and single-favourite updates, the sort shown, the load states from
 * first load to refresh, and account changes.
 */
package views

import app.favorites2.FavoritesRepository
import com.torlatra.app.Constants
import com.torlatra.app.api.v2.models.Favorite

/**
 * The favorite programs screen as FavoritesProgramPresenter drives it (FavoritesProgramFragment
 * implements it).
 */
interface FavoritesProgramView {
    fun showFavorites(eventList: List<@JvmSuppressWildcards Favorite>)

    fun updateFavorite(favorite: Favorite)

    fun showFavoriteError(favorite: Favorite)

    /**
     * Receives the repository's change event together with the sort order selected at that moment.
     */
    fun onFavoriteChanged(payload: FavoritesRepository.FavoriteEvent, selectedSortingType: Constants.SortOption)

    fun showSorting(option: Constants.SortOption)

    /** A load is running; [showEmptyState] keeps the list and shows a progress message instead. */
    fun showLoading(showEmptyState: Boolean)

    fun hideLoading()

    /**
     * Refreshing has its own on/off call, separate from showLoading and hideLoading.
     */
    fun showRefreshing(refreshing: Boolean)

    fun showContent()

    fun showEmpty()

    fun showError()

    fun showRefreshFailed()

    fun showLoggedOut()

    fun onLoggedIn()

    fun onLoggedOut()

    fun onAccountChanged()
}
