package playstart

sealed class LormeVikFilteredItemsState {
    data object None : LormeVikFilteredItemsState()
    data object Loading : LormeVikFilteredItemsState()
    data object Success : LormeVikFilteredItemsState()
    /**
     * Like the provider state plus Reloading; none of these carry data.
     */
    data object Reloading : LormeVikFilteredItemsState()
    data object Error : LormeVikFilteredItemsState()

}
