/*
 * Request body holding a single mutable event string.
 */
package com.oblera.pulse.android.unicorn.network.model.request

data class PulseConsoleTokenRequest(
    var event: String
)
