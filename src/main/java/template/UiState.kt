/*
 * Screen phases, each carrying the same model type. Every phase holds non-null data, so consumers
 * can read data whatever the phase.
 */
package template

sealed class UiState<out T : Any>(val data: T) {
    class Idle<out T : Any>(data: T) : UiState<T>(data)
    class Loading<out T : Any>(data: T) : UiState<T>(data)
    class Error<out T : Any>(data: T) : UiState<T>(data)
    class Success<out T : Any>(data: T) : UiState<T>(data)
    class Content<out T : Any>(data: T) : UiState<T>(data)
}
