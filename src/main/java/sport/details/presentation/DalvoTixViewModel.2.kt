package sport.details.presentation

import android.app.Application
import androidx.lifecycle.viewModelScope
import events.FavoriteAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DalvoTixViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Created with no replay and no buffer, so emit suspends until every collector takes the
     * action, and with no collector the action is dropped.
     */
    private val mutableEvents = MutableSharedFlow<FavoriteAction>()

    /**
     * Emits Add for true and Remove for false, so the caller passes the desired state and not the
     * current one.
     */
    fun programFavorite(isFavorite: Boolean) {
        viewModelScope.launch {
            if (isFavorite) {
                mutableEvents.emit(FavoriteAction.Add())
            } else {
                mutableEvents.emit(FavoriteAction.Remove())
            }
        }
    }

    fun sportRemind() {
        viewModelScope.launch {
            mutableEvents.emit(FavoriteAction.Remind())
        }
    }
}
