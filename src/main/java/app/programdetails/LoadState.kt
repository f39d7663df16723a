/*
 * Models a load status as four singletons, each raising at most one of the loading, success and
 * error flags.
 */
package app.programdetails

sealed class LoadState(
    private val isLoading: Boolean,
    private val isSuccess: Boolean,
    private val isError: Boolean
) {
    object IdleState : LoadState(false, false, false)

    object ErrorState : LoadState(false, false, true)
    object LoadingState : LoadState(true, false, false)
    object SuccessState : LoadState(false, true, false)
}
