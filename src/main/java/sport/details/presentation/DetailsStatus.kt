/*
 * Models a load state as four singleton cases, each fixing three private flags, with at most one
 * flag set true.
 */
package sport.details.presentation

sealed class DetailsStatus(
    private val isLoading: Boolean,
    private val isSuccess: Boolean,
    private val isError: Boolean
) {
    object ErrorStatus : DetailsStatus(
        isLoading = false,
        isSuccess = false,
        isError = true
    )

    object LoadingStatus : DetailsStatus(
        isLoading = true,
        isSuccess = false,
        isError = false
    )

    /**
     * Idle is the only case with every flag false.
     */
    object IdleStatus : DetailsStatus(
        isLoading = false,
        isSuccess = false,
        isError = false
    )

    object SuccessStatus : DetailsStatus(
        isLoading = false,
        isSuccess = true,
        isError = false
    )
}
