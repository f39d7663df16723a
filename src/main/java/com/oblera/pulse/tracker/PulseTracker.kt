package com.oblera.pulse.tracker

import android.webkit.WebView
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.hybrid.PulseHybridEventListener
import java.util.concurrent.TimeUnit

/**
 * build, track and trackBlocking all use the identity and consents already configured through
 * global().
 */
interface PulseTracker {

    /**
     * Builds an event with the pre-configured identity and consents
     *
     * @param additionalProperties properties for this event instance
     */
    fun build(additionalProperties: JsonObject): JsonObject

    /** Returns the shared [PulseEnvironment] */
    val pulseEnvironment: PulseEnvironment

    /** Returns the terminating operator for global settings modification */
    fun global(): GlobalPulseTracker

    /**
     * Sets the webView the commands came from and the event listener configured by the app
     *
     * @param webView the WebView where the commands came from
     * @param webController the WebView controller interface
     * @param pulseHybridEventListener the event listener independent of the webView controller
     */
    fun setupHybridMode(
        webView: WebView,
        webController: HybridWebController,
        automaticEventTransform: Boolean,
        pulseHybridEventListener: PulseHybridEventListener?
    )

    /** Generates an empty schema-less event and tracks it */
    fun track()

    /**
     * Builds the event from additional properties passed in parameter and sends it via the Pulse API
     *
     * @param additionalProperties properties of the event instance
     */
    fun track(additionalProperties: JsonObject)

    /** Generates an empty schema-less event and tracks it */
    fun trackBlocking()

    /**
     * Builds the event from additional properties passed in parameter and sends it synchronously via the Pulse API
     *
     * @param additionalProperties properties of the event instance
     * @param timeout optional timeout argument for the synchronous call
     * @param unit timeout unit for the synchronous call
     */
    fun trackBlocking(
        additionalProperties: JsonObject,
        timeout: Long?,
        unit: TimeUnit
    )

    /**
     * Applies updates on default settings for this event and future ones
     *
     * @param transform the [Transform] lambda implementing the update
     */
    fun update(transform: Transform): PulseTracker
}
