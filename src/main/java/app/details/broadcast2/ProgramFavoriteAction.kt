/*
 * Suspend callback that emits FavoriteAction.Add on the view model's event channel when flag is
 * true, and Remove otherwise.
 */
package app.details.broadcast2

import actions.FavoriteAction
import kotlinx.coroutines.CoroutineScope

class ProgramFavoriteAction(private val vm: BroadcastDetailsViewModel, private val flag: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.eventChannel.emit(if (flag) FavoriteAction.Add() else FavoriteAction.Remove())
    }
}
