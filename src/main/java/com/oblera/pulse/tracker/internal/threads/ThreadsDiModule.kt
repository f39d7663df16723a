/*
 * Holds the two handlers it is given and returns them unchanged. provideWorkerHandler returns the
 * one stored as networkToQueueMainHandler.
 */
package com.oblera.pulse.tracker.internal.threads

/** The main thread, and the worker thread that the network answers and the queue run on. */
class ThreadsDiModule(
    private val androidMainHandler: HandlerWrapper,
    private val networkToQueueMainHandler: HandlerWrapper
) {
    fun provideAndroidMainHandler(): HandlerWrapper = androidMainHandler
    fun provideWorkerHandler(): HandlerWrapper = networkToQueueMainHandler
}
