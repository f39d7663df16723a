/*
 * Tags a screen phase and carries its payload; only Empty passes null data.
 */
package app.mymodules

sealed class ViewState<T>(val data: T?) {
    class Loading<T>(data: T) : ViewState<T>(data)
    class Empty<T> protected constructor() : ViewState<T>(null)
    class Content<T>(data: T) : ViewState<T>(data)
    class LoggedOut<T>(data: T) : ViewState<T>(data)
    class Error<T>(data: T) : ViewState<T>(data)
}
