/*
 * Suspend callback that emits FavoriteAction.On on the view model's event channel when flag is
 * true, and Off otherwise.
 */
package app.details.broadcast2

import actions.FavoriteAction
import kotlinx.coroutines.CoroutineScope

class ProgramDislikeAction(private val vm: BroadcastDetailsViewModel, private val flag: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.eventChannel.emit(if (!flag) FavoriteAction.Off() else FavoriteAction.On())
    }
}
