/*
 * Provides the single DispatchManager, wired to the environment, worker handler, identity and
 * configuration DAOs, network task manager, identification manager and event client.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher

import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule
import com.oblera.pulse.tracker.internal.config.ConfigurationDiModule
import com.oblera.pulse.tracker.internal.event.client.EventClientDiModule
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationDiModule
import com.oblera.pulse.tracker.internal.network.NetworkDiModule
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule

internal class DispatcherDiModule(
    pulseEnvironmentDiModule: PulseEnvironmentDiModule,
    threadsDiModule: ThreadsDiModule,
    repositoryDiModule: RepositoryDiModule,
    networkDiModule: NetworkDiModule,
    @Suppress("UNUSED_PARAMETER") configurationDiModule: ConfigurationDiModule,
    identificationDiModule: IdentificationDiModule,
    eventClientDiModule: EventClientDiModule
) {
    /**
     * Constructing DispatchManager attaches its schedule listener to the EventClient and to the
     * IdentificationManager. Until provideDispatchManager is first called, nothing schedules a
     * dispatch. Every dependency is the shared instance held by its own module.
     */
    private val dispatchManager by lazy {
        DispatchManager(
            pulseEnvironmentDiModule.providePulseEnvironment(),
            threadsDiModule.provideWorkerHandler(),
            repositoryDiModule.provideIdentityDao(),
            repositoryDiModule.provideConfigurationDao(),
            networkDiModule.provideNetworkTaskManager(),
            identificationDiModule.provideIdentificationManager(),
            eventClientDiModule.provideEventClient()
        )
    }

    fun provideDispatchManager(): DispatchManager = dispatchManager
}
