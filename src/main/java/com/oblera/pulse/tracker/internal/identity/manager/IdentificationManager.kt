/*
 * Turns the current identity request state into a call to the identity service and keeps the
 * latest ready answer. The request is built from the stored identity, the advertising id, the
 * IdentityClient's fields and the consents, and the answer becomes a new stored Identity.
 * Listeners, for example DispatchManager's scheduler, run only after a ready identity has been
 * inserted.
 */
package com.oblera.pulse.tracker.internal.identity.manager

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.internal.config.ConfigurationProvider
import com.oblera.pulse.tracker.internal.consents.manager.ConsentsManager
import com.oblera.pulse.tracker.internal.identity.client.IdentityClient
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager
import com.oblera.pulse.tracker.internal.repository.ConfigurationDao
import com.oblera.pulse.tracker.internal.repository.Identity
import com.oblera.pulse.tracker.internal.repository.IdentityDao
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Asks the identity service (CIS) for this installation's identity whenever the app's requests
 * change it, stores the answer, and tells the listeners. The stored environment id is sent along,
 * so the service keeps it.
 */
class IdentificationManager internal constructor(
    private val pulseEnvironment: PulseEnvironment,
    private val identityDao: IdentityDao,
    private val configurationDao: ConfigurationDao,
    private val identityClient: IdentityClient,
    private val networkTaskManager: NetworkTaskManager,
    private val consentsManager: ConsentsManager
) {
    private val listeners = CopyOnWriteArrayList<Runnable>()

    /**
     * Every IdentityClient request, which always runs on the worker, calls identify.
     */
    init {
        identityClient.addListener { identify() }
    }

    fun addListener(listener: Runnable) {
        listeners.add(listener)
    }

    /**
     * All inputs are read at call time, so the request reflects the latest settings.
     */
    fun identify() {
        val stored = identityDao.getLastReady()
        val adId = pulseEnvironment.advertisingId
        val request = JsonObject().apply {
            addProperty("clientId", pulseEnvironment.sdrnAppClientId)
            // The environment id is sent only when an identity is stored; after resetEnvironmentId
            // it is left out.
            stored?.environmentId?.let { addProperty("environmentId", it) }
            identityClient.requestedUserId?.let { addProperty("userId", it) }
            adId?.let { addProperty("advertisingId", it) }
            // doTracking is always sent, even when it is true.
            addProperty("doTracking", identityClient.isTrackingEnabled)
            consentsManager.consents?.let { add("consents", it.toJson()) }
        }
        val url = ConfigurationProvider.getSafeCisUrl(configurationDao, pulseEnvironment) + "api/v1/identify"
        // A null body, unparsable text or a non-object answer ends here silently: nothing is
        // stored and no listener runs.
        networkTaskManager.post(url, request.toString()) { body ->
            val answer = body?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
                ?: return@post
            // A JSON null for environmentId or jwe is treated the same as a missing key.
            val identity = Identity(
                answer.get("environmentId")?.takeUnless { it.isJsonNull }?.asString,
                answer.get("jwe")?.takeUnless { it.isJsonNull }?.asString,
                identityClient.requestedUserId,
                adId,
                identityClient.isTrackingEnabled && (answer.get("doTracking")?.asBoolean ?: true)
            )
            // Identities that are not ready are discarded, and the previously stored one stays.
            if (identity.isReady) {
                identityDao.insert(identity)
                listeners.forEach { it.run() }
            }
        }
    }
}
