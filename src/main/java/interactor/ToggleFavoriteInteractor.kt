/*
 * Callers read favorite state through the isFavorite overloads and change it with toggleFavorite,
 * which passes the repository's stream through with a reminder refresh attached. favoriteEvents
 * exposes the repository's events unchanged. RemindManager2 sits behind dagger.Lazy, so it is
 * first built when a toggle emits.
 */
package interactor

import app.favorites2.FavoritesRepository
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.models.PlayProgram
import com.torlatra.app.api.v2.models.Program
import com.torlatra.app.remind.RemindManager
import com.torlatra.app.remind.RemindManager2
import dagger.Lazy
import io.reactivex.Observable

/**
 * Adds or removes one program from the account's favorites. Reminders of a logged-in account follow
 * its favorites on the server, so the reminder list is refreshed after each change.
 */
class ToggleFavoriteInteractor(
    private val remindManager: Lazy<RemindManager2>,
    private val favoritesManager: FavoritesRepository,
    private val accountManager: AccountManager
) {

    fun isLoggedIn(): Boolean = accountManager.isLoggedIn

    fun isFavorite(program: Program): Boolean = favoritesManager.isProgramFavorited(program)

    fun isFavorite(playProgram: PlayProgram): Boolean = favoritesManager.isPlayProgramFavorited(playProgram)

    /** Emits true when the program became a favorite, false when it was removed. */
    fun toggleFavorite(program: Program): Observable<Boolean> =
        favoritesManager.toggleProgramFavorite(program).doOnNext { refreshReminders() }

    /**
     * doOnNext refreshes on every emission, additions and removals alike, and only after someone
     * subscribes; a repository error skips it.
     */
    fun toggleFavorite(playProgram: PlayProgram): Observable<Boolean> =
        favoritesManager.togglePlayFavorite(playProgram).doOnNext { refreshReminders() }

    fun favoriteEvents(): Observable<FavoritesRepository.FavoriteEvent> = favoritesManager.events

    private fun refreshReminders() {
        // The empty callback drops the refresh's outcome.
        remindManager.get().refreshRemind(RemindManager.EmptyRemindCallback())
    }
}
