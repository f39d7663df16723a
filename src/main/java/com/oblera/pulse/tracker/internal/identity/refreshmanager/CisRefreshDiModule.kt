/*
 * Provides the single CisRefreshManager, built lazily from the identity DAO, identity client and
 * event client.
 */
package com.oblera.pulse.tracker.internal.identity.refreshmanager

import com.oblera.pulse.tracker.internal.event.client.EventClientDiModule
import com.oblera.pulse.tracker.internal.identity.client.IdentityClientDiModule
import com.oblera.pulse.tracker.internal.identity.manager.CisRefreshManager
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule

class CisRefreshDiModule(
    repositoryDiModule: RepositoryDiModule,
    identityClientDiModule: IdentityClientDiModule,
    eventClientDiModule: EventClientDiModule
) {
    /**
     * The listener is attached to the EventClient only when this is first provided, because
     * CisRefreshManager's init block does that.
     */
    private val cisRefreshManager by lazy {
        CisRefreshManager(
            repositoryDiModule.provideIdentityDao(),
            identityClientDiModule.provideIdentityClient(),
            eventClientDiModule.provideEventClient()
        )
    }

    fun provideCisRefreshManager(): CisRefreshManager = cisRefreshManager
}
