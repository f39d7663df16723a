package playstart

/**
 * Four markers with no payload; any loaded data is held elsewhere.
 */
sealed class LormeVikFilteredState {
    data object None : LormeVikFilteredState()
    data object Loading : LormeVikFilteredState()
    data object Success : LormeVikFilteredState()
    data object Error : LormeVikFilteredState()
}
