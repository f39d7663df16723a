/*
 * Suspend callback that emits one FavoriteAction.RemindBroadcast event on the view model's event
 * channel, whatever scope it is given.
 */
package app.details.broadcast2

import actions.FavoriteAction
import kotlinx.coroutines.CoroutineScope

class RemindBroadcastContinuation(private val vm: BroadcastDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.eventChannel.emit(FavoriteAction.RemindBroadcast())
    }
}
