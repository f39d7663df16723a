/*
 * A sealed set of ten screen states, each carrying a data payload. Only the loading, empty and
 * error variants also carry a moduleId, and an exhaustive when over UiState must cover all ten.
 */
package app.feed2

sealed class UiState<T>(val data: T) {
    class UiStateRefreshing<T>(data: T) : UiState<T>(data)
    class UiStateSuccess<T>(data: T) : UiState<T>(data)
    class UiStateUpdated<T>(data: T) : UiState<T>(data)
    class UiStateDismissed<T>(data: T) : UiState<T>(data)
    class UiStatePartial<T>(data: T) : UiState<T>(data)
    class UiStateLoading<T>(data: T, val moduleId: String) : UiState<T>(data)
    class UiStateEmpty<T>(data: T, val moduleId: String) : UiState<T>(data)
    class UiStateError<T>(data: T, val moduleId: String) : UiState<T>(data)
    class UiStateData<T>(data: T) : UiState<T>(data)
    class UiStateValue<T>(data: T) : UiState<T>(data)
}
