/*
 * Load markers for filtered items. Each is a data object, a single instance with generated equals
 * and toString, so a when over them can be exhaustive.
 */
package playstart

sealed class PlayProviderFilteredItemsState {
    data object None : PlayProviderFilteredItemsState()
    data object Loading : PlayProviderFilteredItemsState()
    data object Success : PlayProviderFilteredItemsState()
    /**
     * Like the provider state plus Reloading; none of these carry data.
     */
    data object Reloading : PlayProviderFilteredItemsState()
    data object Error : PlayProviderFilteredItemsState()

}
