/*
 * Listens to the event queue and triggers an identity request while no ready identity is stored.
 */
package com.oblera.pulse.tracker.internal.identity.manager

import com.oblera.pulse.tracker.internal.event.client.EventClient
import com.oblera.pulse.tracker.internal.identity.client.IdentityClient
import com.oblera.pulse.tracker.internal.repository.IdentityDao

/** Asks for an identity when an event is tracked and none is stored yet. */
class CisRefreshManager(
    private val identityDao: IdentityDao,
    private val identityClient: IdentityClient,
    eventClient: EventClient
) {
    /**
     * This runs on the worker once per added event. Ten events tracked before the first answer
     * post ten refreshes.
     */
    init {
        eventClient.addListener {
            if (identityDao.getLastReady() == null) identityClient.requestRefresh()
        }
    }
}
