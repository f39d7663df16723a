/*
 * Apps implement it to get each intercepted event as a raw string.
 */
package com.oblera.pulse.tracker.hybrid

/** Receives the Pulse events that a web page in hybrid mode hands to the app. */
interface PulseHybridEventListener {
    fun onPulseHybridEventIntercepted(event: String)
}
