/*
 * Models login progress as a closed set of states, so a when over them needs no else branch.
 */
package app.login

/**
 * One step of a login: started, succeeded with the signed-in account, or failed; both outcomes
 * carry the screen or feature the login was started from.
 */
sealed class LoginState<out T> {
    /**
     * Not a data class, so two Started instances are never equal; test for this state with is.
     */
    class Started<out T> : LoginState<T>()
    class Success<out T>(val account: T, val origin: String?) : LoginState<T>()
    class Failed<out T>(val throwable: Throwable, val origin: String?) : LoginState<T>()
}
