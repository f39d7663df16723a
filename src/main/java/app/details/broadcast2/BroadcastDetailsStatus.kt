/*
 * Models the load state of the broadcast details screen as four singleton states.
 */
package app.details.broadcast2

/**
 * The three flags are private and never read here, so consumers tell states apart by type; at most
 * one flag is true.
 */
sealed class BroadcastDetailsStatus(
    private val isLoading: Boolean,
    private val isSuccess: Boolean,
    private val isError: Boolean
) {
    /**
     * Each state is a singleton object, so states compare by identity and a when over the sealed
     * class can be exhaustive.
     */
    object Loading : BroadcastDetailsStatus(isLoading = true, isSuccess = false, isError = false)
    object Success : BroadcastDetailsStatus(isLoading = false, isSuccess = true, isError = false)
    object Error : BroadcastDetailsStatus(isLoading = false, isSuccess = false, isError = true)
    /**
     * Idle has every flag false, unlike Loading.
     */
    object Idle : BroadcastDetailsStatus(isLoading = false, isSuccess = false, isError = false)
}
