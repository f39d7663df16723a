/*
 * A renderer has one method for each of these Result states, and each method receives that state
 * typed with the screen's model T.
 */
package ui

import app.common.result.Result

/**
 * Shows each kind of a screen's state on its views.
 */
interface ProgramListRenderer<T> {

    fun renderIdle(uiState: Result.Idle<T>)

    fun renderLoading(uiState: Result.Loading<T>)

    fun renderEmpty(uiState: Result.Empty<T>)

    fun renderFailure(uiState: Result.Failure<T>)
}
