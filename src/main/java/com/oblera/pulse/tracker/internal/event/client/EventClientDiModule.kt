/*
 * Provides the single EventClient, built lazily from the worker handler and the consents manager.
 */
package com.oblera.pulse.tracker.internal.event.client

import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule
import com.oblera.pulse.tracker.internal.consents.manager.ConsentsManagerDiModule
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule

class EventClientDiModule(
    @Suppress("UNUSED_PARAMETER") pulseEnvironmentDiModule: PulseEnvironmentDiModule,
    threadsDiModule: ThreadsDiModule,
    @Suppress("UNUSED_PARAMETER") repositoryDiModule: RepositoryDiModule,
    consentsManagerDiModule: ConsentsManagerDiModule
) {
    /**
     * ConfigurationDiModule, DispatcherDiModule and CisRefreshDiModule all get this one instance
     * through provideEventClient.
     */
    private val eventClient by lazy {
        EventClient(threadsDiModule.provideWorkerHandler(), consentsManagerDiModule.provideConsentsManager())
    }

    fun provideEventClient(): EventClient = eventClient
}
