package app.details.broadcast2

/**
 * The three flags are private and never read here, so consumers tell states apart by type; at most
 * one flag is true.
 */
sealed class IxriRixStatus(
    private val isLoading: Boolean,
    private val isSuccess: Boolean,
    private val isError: Boolean
) {
    object Loading : IxriRixStatus(isLoading = true, isSuccess = false, isError = false)
    object Success : IxriRixStatus(isLoading = false, isSuccess = true, isError = false)
    object Error : IxriRixStatus(isLoading = false, isSuccess = false, isError = true)
    /**
     * Idle has every flag false, unlike Loading.
     */
    object Idle : IxriRixStatus(isLoading = false, isSuccess = false, isError = false)
}
