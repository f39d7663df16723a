/*
 * Collects identity-related requests from any thread and turns each one into a listener run on the
 * worker. The volatile fields keep the latest requested user and tracking switch, which the
 * listeners, such as IdentificationManager.identify, read when they run.
 */
package com.oblera.pulse.tracker.internal.identity.client

import com.oblera.pulse.tracker.internal.repository.IdentityDao
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the app asks of the identity: the logged-in user (null when anonymous), a new environment
 * id, or only a refresh. Each request is handed to the listeners on the worker thread.
 */
class IdentityClient(
    private val workerHandler: HandlerWrapper,
    private val identityDao: IdentityDao
) {
    /**
     * The listeners always run on the worker, never on the calling thread.
     */
    private val listeners = CopyOnWriteArrayList<Runnable>()

    /**
     * These fields are set on the calling thread and read on the worker, so they are volatile.
     */
    @Volatile
    var requestedUserId: String? = null
        private set

    @Volatile
    var isTrackingEnabled: Boolean = true
        private set

    fun addListener(listener: Runnable) {
        listeners.add(listener)
    }

    /**
     * The value is stored before the refresh is posted, so the identify that follows sees it.
     * Several quick calls each post a refresh, and each reads whatever value is newest at that
     * point.
     */
    fun setUserIdentified(userId: String) {
        requestedUserId = userId
        requestRefresh()
    }

    fun setUserAnonymous() {
        requestedUserId = null
        requestRefresh()
    }

    fun enableTracking(doTracking: Boolean) {
        isTrackingEnabled = doTracking
        requestRefresh()
    }

    /**
     * The DAO is cleared and the listeners run inside one worker task, so the identify that
     * follows finds no stored identity.
     */
    fun resetEnvironmentId() {
        workerHandler.post {
            identityDao.clear()
            listeners.forEach { it.run() }
        }
    }

    fun requestRefresh() {
        workerHandler.post { listeners.forEach { it.run() } }
    }
}
