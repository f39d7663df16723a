/*
 * Thread-safe event queue between tracking calls and the dispatcher. Any thread may add; the
 * dispatcher drains the queue, requeues what failed and reads its size. Listeners, such as
 * DispatchManager's scheduler and CisRefreshManager, are told once per added event.
 */
package com.oblera.pulse.tracker.internal.event.client

import com.google.gson.JsonObject
import com.oblera.pulse.tracker.internal.consents.manager.ConsentsManager
import com.oblera.pulse.tracker.internal.repository.Event
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * The queue of built events that wait to be sent. Each event gets the current consents; the
 * listeners hear of each event added, on the worker thread.
 */
class EventClient(
    private val workerHandler: HandlerWrapper,
    private val consentsManager: ConsentsManager
) {
    private val listeners = CopyOnWriteArrayList<Runnable>()
    /**
     * Every access goes through synchronized(queue). The order is tracking order, except that
     * requeued events go back in front.
     */
    private val queue = ArrayList<Event>()
    /**
     * The ids start at 1, because incrementAndGet runs on an initial 0.
     */
    private val nextId = AtomicLong()

    fun addListener(listener: Runnable) {
        listeners.add(listener)
    }

    fun addEvent(event: JsonObject) {
        // Consents are stamped when the event is added, not when it is sent. Without consents the
        // key is left out.
        consentsManager.consents?.let { event.add("consents", it.toJson()) }
        // The body is serialized now, so later changes to the JsonObject do not affect the queued
        // event.
        val queued = Event(nextId.incrementAndGet(), event.toString(), null, false)
        synchronized(queue) { queue.add(queued) }
        // Each added event posts its own listener run to the worker.
        workerHandler.post { listeners.forEach { it.run() } }
    }

    /** Takes every waiting event off the queue. */
    fun drain(): List<Event> = synchronized(queue) { ArrayList(queue).also { queue.clear() } }

    /** Puts events that could not be sent back at the head of the queue. */
    fun requeue(events: List<Event>) {
        // Index 0 puts the failed batch ahead of events tracked meanwhile, in its old order: if
        // [1,2] failed while 3 and 4 were queued, the queue becomes [1,2,3,4].
        synchronized(queue) { queue.addAll(0, events) }
    }

    /**
     * This read is locked like the others, so it is consistent with concurrent adds and drains.
     */
    val size: Int
        get() = synchronized(queue) { queue.size }
}
