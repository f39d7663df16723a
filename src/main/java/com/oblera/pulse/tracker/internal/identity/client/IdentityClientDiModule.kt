/*
 * Provides the single IdentityClient, built lazily from the worker handler and the identity DAO.
 */
package com.oblera.pulse.tracker.internal.identity.client

import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule

class IdentityClientDiModule(threadsDiModule: ThreadsDiModule, repositoryDiModule: RepositoryDiModule) {
    /**
     * The consents client, IdentificationManager and CisRefreshManager all share this instance,
     * and with it the same listener list.
     */
    private val identityClient by lazy {
        IdentityClient(threadsDiModule.provideWorkerHandler(), repositoryDiModule.provideIdentityDao())
    }

    fun provideIdentityClient(): IdentityClient = identityClient
}
