/*
 * fetchCalendar either returns the kept model as a one-item Observable or requests the first page
 * of up to PAGE_SIZE broadcasts. It makes that request on the io scheduler, stores the result and
 * delivers it on the main thread. Staleness depends on three fields together: model, fetchTime and
 * the repository fetch time recorded alongside them. clearCache drops the kept model, and
 * restoreModel puts one in.
 */
package favoritesinteractor

import app.api.services.FavoritesApiService
import app.favorites2.FavoritesRepository
import com.torlatra.app.account.AuthResult
import com.torlatra.app.api.v2.requestobjects.FavoriteCalendarRequestObject
import com.torlatra.app.favorites.v2.calendar.model.FavoritesCalendarModel
import com.torlatra.app.remind.RemindManager
import com.torlatra.app.remind.RemindManager2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Loads the favorites calendar (the coming broadcasts of the account's favorite programs) and keeps
 * the last one. It is stale after five minutes, or once the favorites were fetched again since.
 */
class FavoritesCalendarInteractor(
    private val favoritesManager: FavoritesRepository,
    private val remindManager: RemindManager2,
    private val favoritesService: FavoritesApiService
) {
    private var model: FavoritesCalendarModel? = null
    private var fetchTime = 0L
    private var favoritesFetchTime = 0L

    /**
     * The calendar of [account]. The kept one is given back unless [forceRefresh] or [offline]
     * (a fetch after a login or a restart, which must not trust the kept copy) is set or it is
     * stale. A forced refresh reloads the reminders shown beside the broadcasts too.
     */
    fun fetchCalendar(forceRefresh: Boolean, account: AuthResult?, offline: Boolean): Observable<FavoritesCalendarModel> {
        // A missing account always fails the stream, even when a calendar is kept.
        if (account == null) return Observable.error(IllegalStateException("Not logged in"))
        val kept = model
        if (kept != null && !forceRefresh && !offline && !shouldRefresh()) return Observable.just(kept)
        if (forceRefresh) remindManager.refreshRemind(RemindManager.EmptyRemindCallback())

        val request = FavoriteCalendarRequestObject.Builder()
            .setAccessToken(account.accessKey)
            .setLimitAndOffset(PAGE_SIZE, 0)
        return favoritesService.getCalendar(request)
            .map { response: FavoriteCalendarRequestObject ->
                val broadcasts = response.result ?: emptyList()
                // hasMore compares the server total with the rows received: 120 total with 50
                // returned gives true, and 30 total with 30 returned gives false.
                FavoritesCalendarModel(broadcasts, broadcasts, 0, 0, true, response.totalResults > broadcasts.size).also {
                    model = it
                    // These writes run inside map on the io thread, and only after a successful
                    // response, so a failed request leaves the old cache untouched.
                    fetchTime = System.currentTimeMillis()
                    // A later repository fetch changes lastFetchTime, and shouldRefresh then
                    // reports the kept calendar as stale.
                    favoritesFetchTime = favoritesManager.lastFetchTime
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** True when there is no kept calendar, or it is stale. */
    fun shouldRefresh(): Boolean =
        model == null ||
            System.currentTimeMillis() - fetchTime >= CACHE_DURATION_MS ||
            favoritesManager.lastFetchTime != favoritesFetchTime

    fun clearCache() {
        model = null
        // favoritesFetchTime is left as it is, which does no harm because a null model already
        // makes shouldRefresh true.
        fetchTime = 0L
    }

    /** Keeps a calendar restored from saved state (null keeps the current one). */
    fun restoreModel(restored: FavoritesCalendarModel?) {
        // fetchTime is not updated here. On a new interactor it is still 0, so now minus 0 is at
        // least 300000 ms and a restored model counts as stale.
        if (restored != null) model = restored
    }

    private companion object {
        const val PAGE_SIZE = 50
        /**
         * Five minutes, which is 300000 ms.
         */
        val CACHE_DURATION_MS = TimeUnit.MINUTES.toMillis(5)
    }
}
