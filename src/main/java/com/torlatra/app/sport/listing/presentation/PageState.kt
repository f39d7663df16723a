/*
 * Five listing-page states, matched exhaustively by when through this sealed hierarchy.
 */
package com.torlatra.app.sport.listing.presentation

sealed class PageState {
    data object None : PageState()
    data object Loading : PageState()
    data object Reloading : PageState()
    data object Success : PageState()
    data object Error : PageState()
}
