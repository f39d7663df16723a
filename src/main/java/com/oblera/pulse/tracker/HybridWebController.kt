/*
 * Contract for wiring a WebView to the Pulse environment for hybrid tracking;
 * PulseTracker.setupHybridMode receives an implementation of it.
 */
package com.oblera.pulse.tracker

import android.webkit.WebView
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.hybrid.PulseHybridEventListener

interface HybridWebController {

    fun setupWebController(
        pulseEnvironment: PulseEnvironment,
        webView: WebView,
        automaticEventTransform: Boolean,
        pulseHybridEventListener: PulseHybridEventListener?
    )
}
