/*
 * Lazily builds the single ConsentsClient from the worker handler, the consents manager and the
 * identity client.
 */
package com.oblera.pulse.tracker.internal.consents.client

import com.oblera.pulse.tracker.internal.consents.manager.ConsentsManagerDiModule
import com.oblera.pulse.tracker.internal.identity.client.IdentityClientDiModule
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule

class ConsentsClientDiModule(
    threadsDiModule: ThreadsDiModule,
    consentsManagerDiModule: ConsentsManagerDiModule,
    @Suppress("UNUSED_PARAMETER") repositoryDiModule: RepositoryDiModule,
    identityClientDiModule: IdentityClientDiModule
) {
    /**
     * The ConsentsManager comes from ConsentsManagerDiModule, which EventClientDiModule and
     * IdentificationDiModule also use. When the same module is passed to them, consents set here
     * reach both queued events and identify requests.
     */
    private val consentsClient by lazy {
        ConsentsClient(
            threadsDiModule.provideWorkerHandler(),
            consentsManagerDiModule.provideConsentsManager(),
            identityClientDiModule.provideIdentityClient()
        )
    }

    fun provideConsentsClient(): ConsentsClient = consentsClient
}
