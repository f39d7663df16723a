/*
 * Replays an action the user asked for before signing in, once a UI-state emission shows an
 * authenticated account. It reads and clears the view model's pendingAction and sends it to the
 * matching view model method. The view model's action-pending flag brackets the replay:
 * AccountChanged is emitted when the flag is first set, and Reload is emitted just before the flag
 * is cleared.
 */
package app.details.broadcast2

import actions.FavoriteAction
import actions.PendingAction
import com.torlatra.app.account.AccountManager
import kotlinx.coroutines.flow.FlowCollector

class AccountStateCollector(private val vm: BroadcastDetailsViewModel) : FlowCollector<BroadcastDetailsUiState> {

    override suspend fun emit(value: BroadcastDetailsUiState) {
        val pendingAction = vm.pendingAction
        val user = value.user
        // An anonymous state with a stored action while the flag is set still emits
        // AccountChanged, but nothing is replayed because of the return below.
        if (user is AccountManager.AccountState.Anonymous && (pendingAction != null) && vm.isActionPending()) {
            vm.eventChannel.emit(FavoriteAction.AccountChanged())
        }
        if (user !is AccountManager.AccountState.Authenticated || pendingAction == null) return

        // Cleared before the suspending replay, so a later emission sees null and returns early
        // instead of running the same action twice.
        vm.pendingAction = null
        // AccountChanged is emitted only when this collector sets the flag itself, so a replay
        // already flagged gets no second event.
        if (!vm.isActionPending()) {
            vm.setActionPending(true)
            vm.eventChannel.emit(FavoriteAction.AccountChanged())
        }

        when (pendingAction) {
            is PendingAction.ToggleFavorite -> vm.toggleFavoriteStatic(pendingAction.programId, pendingAction.title, pendingAction.isFavorite, pendingAction.source)
            is PendingAction.ApplyLike -> vm.onLikeRatingResult(pendingAction.programId)
            is PendingAction.ApplyDislike -> vm.applyDislikeRating(pendingAction.programId)
            is PendingAction.ToggleReminder -> vm.toggleReminderStatic(pendingAction.programId, pendingAction.episodeId, pendingAction.broadcastId, pendingAction.startTime, pendingAction.source, pendingAction.channelId, pendingAction.title)
        }
        vm.eventChannel.emit(FavoriteAction.Reload())
        vm.setActionPending(false)
    }
}
