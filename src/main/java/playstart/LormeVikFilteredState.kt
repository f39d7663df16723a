package playstart

/**
 * Four markers with no payload; any loaded data is held elsewhere.
 */
sealed class LormeVikFilteredState {
    data object Idle : LormeVikFilteredState()
    data object Loading : LormeVikFilteredState()
    data object Content : LormeVikFilteredState()
    data object Error : LormeVikFilteredState()
}
