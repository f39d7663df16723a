/*
 * Four replay loading states, checkable exhaustively through this sealed hierarchy.
 */
package com.torlatra.app.sport.listing.presentation

sealed class ReplayState {
    data object None : ReplayState()
    data object Loading : ReplayState()
    data object Success : ReplayState()
    data object Error : ReplayState()
}
