package app.work.constraints

/**
 * Callback interface to receive updates about changing constraint state.
 *
 * @param <T> Type parameter for the state
 */
interface ValueCallback<T> {
    /**
     * Send the changed state value
     *
     * @param newValue the new state value
     */
    fun onValue(newValue: T)
}
