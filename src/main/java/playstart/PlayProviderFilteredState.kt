/*
 * Because the class is sealed, a when over this type must handle all four objects or use else.
 */
package playstart

/**
 * Four markers with no payload; any loaded data is held elsewhere.
 */
sealed class PlayProviderFilteredState {
    data object Idle : PlayProviderFilteredState()
    data object Loading : PlayProviderFilteredState()
    data object Content : PlayProviderFilteredState()
    data object Error : PlayProviderFilteredState()
}
