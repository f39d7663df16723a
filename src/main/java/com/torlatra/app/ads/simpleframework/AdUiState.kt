/*
 * Holds the two-valued UI state of a placement; the card holder collapses a failed row only in
 * Idle.
 */
package com.torlatra.app.ads.simpleframework

sealed class AdUiState {
    object Idle : AdUiState()
    object Active : AdUiState()
}
