/*
 * Suspend callback emitting FavoriteAction.On to the view model's event channel for a true flag,
 * and Off for false.
 */
package app.details.broadcast2

import actions.FavoriteAction
import kotlinx.coroutines.CoroutineScope

class ProgramLikeAction(private val vm: BroadcastDetailsViewModel, private val flag: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.eventChannel.emit(if (!flag) FavoriteAction.Off() else FavoriteAction.On())
    }
}
