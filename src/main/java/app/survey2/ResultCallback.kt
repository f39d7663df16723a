package app.survey2

/**
 * Callback for Iterate API calls that based on their result in [onSuccess] or [onError] return a
 * result or encounter an exception.
 *
 * @param T Generic expected result type.
 */
public interface ResultCallback<in T> {

    /**
     * Called if an API call was successful and returns the expected result type.
     *
     * @param result The call result of an API call.
     */
    public fun onSuccess(result: T)

    /**
     * Called if an unexpected error occurs during an API call.
     *
     * @param error An exception containing error information.
     */
    public fun onError(error: Exception)
}
