/*
 * Status of the item list, kept apart from the screen status and adding a reloading case; each
 * status is a singleton whose toString gives a short label.
 */
package playstart2

sealed class PlayStartListingItemsState {
    data object LoadingItems : PlayStartListingItemsState() {
        /**
         * This label is the same as PlayStartListingState.LoadingState's, so printed text alone
         * does not tell the two types apart.
         */
        override fun toString(): String = "Loading"
    }

    data object SuccessItems : PlayStartListingItemsState() {
        override fun toString(): String = "Success"
    }

    data object ErrorItems : PlayStartListingItemsState() {
        override fun toString(): String = "Error"
    }

    data object NoneItems : PlayStartListingItemsState() {
        override fun toString(): String = "None"
    }

    data object ReloadingItems : PlayStartListingItemsState() {
        override fun toString(): String = "Reloading"
    }
}
