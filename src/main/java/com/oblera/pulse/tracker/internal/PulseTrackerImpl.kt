/*
 * Public tracker entry point. Every track call turns properties into an event through the
 * transform chain and passes it to the event queue. Identity, consents and tracking switches are
 * forwarded to their clients, and each of those posts its work to the shared worker thread.
 * Sending happens later on that thread, once a dispatch fires. Construction wires the modules and
 * starts the first configuration fetch and identity refresh before any event can be tracked.
 */
package com.oblera.pulse.tracker.internal

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.webkit.WebView
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.GlobalPulseTracker
import com.oblera.pulse.tracker.HybridWebController
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.TrackerEventProperties
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.consents.Consents
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.hybrid.PulseHybridEventListener
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The tracker: builds each event from the tracker's own properties, the transforms the app added
 * and the event's properties, and queues it; the managers that [DiModuleBuilder] wires fetch the
 * configuration and the identity and send the queue to the data collector.
 */
class PulseTrackerImpl private constructor(
    override val pulseEnvironment: PulseEnvironment,
    private val modules: DiModuleBuilder,
    private val workerHandler: HandlerWrapper,
    private val transforms: MutableList<Transform>
) : GlobalPulseTracker {

    /**
     * Both worker arguments resolve to the same lazily started thread, while DiModuleBuilder also
     * gets a main-looper handler. start() runs last, once every field is set.
     */
    constructor(pulseEnvironment: PulseEnvironment) : this(
        pulseEnvironment,
        workerThread().let { worker ->
            DiModuleBuilder(pulseEnvironment, HandlerWrapper(Handler(Looper.getMainLooper())), worker)
        },
        workerThread(),
        CopyOnWriteArrayList(listOf<Transform>(TrackerEventProperties()))
    ) {
        start()
    }

    /**
     * The first four reads are made only for their side effects. DispatchManager and
     * CisRefreshManager attach their listeners when they are constructed, so they must exist
     * before events arrive.
     */
    private fun start() {
        modules.startupManager
        modules.liveDataManager
        modules.dispatchManager
        modules.cisRefreshManager
        // Both calls only start asynchronous work, so the tracker is usable before either the
        // configuration or the identity has arrived.
        modules.configurationRefreshManager.fetchConfigurationAndDecideToRefreshIt()
        modules.identityClient.requestRefresh()
    }

    /**
     * Transforms run in list order, each receiving the previous result, with
     * TrackerEventProperties first. The additional properties are added last, so they replace
     * same-named keys: if a transform sets "type" to "View" and the caller passes "type":"Click",
     * the event has "Click". deepCopy keeps the returned event separate from the caller's object.
     */
    override fun build(additionalProperties: JsonObject): JsonObject {
        var event = JsonObject()
        transforms.forEach { event = it.apply(event, pulseEnvironment) }
        additionalProperties.entrySet().forEach { (key, value) -> event.add(key, value.deepCopy()) }
        return event
    }

    override fun global(): GlobalPulseTracker = this

    override fun setupHybridMode(
        webView: WebView,
        webController: HybridWebController,
        automaticEventTransform: Boolean,
        pulseHybridEventListener: PulseHybridEventListener?
    ) {
        webController.setupWebController(pulseEnvironment, webView, automaticEventTransform, pulseHybridEventListener)
    }

    override fun track() = track(JsonObject())

    override fun track(additionalProperties: JsonObject) {
        // The event is only queued here; it is sent by a later dispatch.
        modules.eventClient.addEvent(build(additionalProperties))
    }

    /**
     * Calling it with no timeout waits until the worker has run the dispatch.
     */
    override fun trackBlocking() = trackBlocking(JsonObject(), null, TimeUnit.MILLISECONDS)

    /**
     * The latch opens when dispatch() returns on the worker, and the network answer comes later
     * through its own callback. dispatch may also send nothing, for example with no ready identity
     * or with a send already under way. If the timeout passes, the method returns silently.
     */
    override fun trackBlocking(additionalProperties: JsonObject, timeout: Long?, unit: TimeUnit) {
        track(additionalProperties)
        val sent = CountDownLatch(1)
        workerHandler.post {
            modules.dispatchManager.dispatch()
            sent.countDown()
        }
        if (timeout == null) sent.await() else sent.await(timeout, unit)
    }

    /**
     * A transform added here runs after all earlier ones. The copy-on-write list lets build
     * iterate while another thread adds to it.
     */
    override fun update(transform: Transform): PulseTracker {
        transforms.add(transform)
        return this
    }

    /**
     * This and the identity methods below only record the request; the IdentityClient then posts
     * an identity refresh to the worker.
     */
    override fun enableTracking(doTracking: Boolean) {
        modules.identityClient.enableTracking(doTracking)
    }

    override fun resetEnvironmentId() {
        modules.identityClient.resetEnvironmentId()
    }

    override fun setConsents(consents: Consents) {
        modules.consentsClient.setConsents(consents)
    }

    override fun setUserAnonymous() {
        modules.identityClient.setUserAnonymous()
    }

    override fun setUserIdentified(sdrnFormattedUserId: String) {
        modules.identityClient.setUserIdentified(sdrnFormattedUserId)
    }

    private companion object {
        /** One worker thread for all trackers of the process. */
        val worker: HandlerWrapper by lazy {
            // The thread is started before its looper is read, because a HandlerThread has no
            // looper until it runs.
            val thread = HandlerThread("pulse-worker").apply { start() }
            HandlerWrapper(Handler(thread.looper))
        }

        fun workerThread(): HandlerWrapper = worker
    }
}
