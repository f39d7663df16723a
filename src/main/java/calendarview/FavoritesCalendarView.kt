/*
 * The presenter calls these methods to switch the screen between loading, content, empty and error
 * states. It also uses them to pass on login changes and favorite edits.
 */
package calendarview

import app.favorites2.FavoritesRepository
import com.torlatra.app.api.v2.models.Broadcast

/**
 * The favorites calendar screen as FavoritesCalendarPresenter drives it (FavoritesCalendarFragment implements it).
 */
interface FavoritesCalendarView {
    /**
     * JvmSuppressWildcards keeps the Java signature a plain List of Broadcast, so Java
     * implementers override it without a wildcard type.
     */
    fun showBroadcasts(broadcasts: List<@JvmSuppressWildcards Broadcast>)

    /** The first load is running; [autoRefresh] keeps the current list on screen. */
    fun showLoading(autoRefresh: Boolean)

    /** The list is shown and loading has ended. */
    fun showContent()

    fun showNoContent()

    /** Loading has ended without new content. */
    fun showReady()

    fun showError()

    fun showRefreshFailed()

    /** Shows or hides the pull-to-refresh indicator. */
    fun setBusy(busy: Boolean)

    fun onLoggedIn()

    fun onLoggedOut()

    fun onFavoriteChanged(event: FavoritesRepository.FavoriteEvent)
}
