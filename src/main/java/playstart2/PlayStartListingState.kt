/*
 * Screen-level status of the listing as four singletons, without the reloading case of the item
 * status; toString labels match those of PlayStartListingItemsState.
 */
package playstart2

sealed class PlayStartListingState {
    data object LoadingState : PlayStartListingState() {
        override fun toString(): String = "Loading"
    }

    data object SuccessState : PlayStartListingState() {
        override fun toString(): String = "Success"
    }

    data object ErrorState : PlayStartListingState() {
        override fun toString(): String = "Error"
    }

    data object NoneState : PlayStartListingState() {
        override fun toString(): String = "None"
    }
}
