/*
 * Builds the configuration managers lazily from the environment, repository, network and
 * event-client modules. The refresh manager receives the same ConfigurationManager instance that
 * provideConfigurationManager returns.
 */
package com.oblera.pulse.tracker.internal.config

import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule
import com.oblera.pulse.tracker.internal.event.client.EventClientDiModule
import com.oblera.pulse.tracker.internal.network.NetworkDiModule
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule

internal class ConfigurationDiModule(
    pulseEnvironmentDiModule: PulseEnvironmentDiModule,
    repositoryDiModule: RepositoryDiModule,
    networkDiModule: NetworkDiModule,
    eventClientDiModule: EventClientDiModule
) {
    /**
     * Nothing is constructed until one of the provide methods is first called; from then on every
     * caller shares the same instance.
     */
    private val configurationManager by lazy {
        ConfigurationManager(
            pulseEnvironmentDiModule.providePulseEnvironment(),
            repositoryDiModule.provideConfigurationDao(),
            networkDiModule.provideNetworkTaskManager()
        )
    }
    /**
     * Shares the configuration DAO with the manager above, so both of them read and write the same
     * stored configuration.
     */
    private val configurationRefreshManager by lazy {
        ConfigurationRefreshManager(
            configurationManager,
            repositoryDiModule.provideConfigurationDao(),
            eventClientDiModule.provideEventClient()
        )
    }

    fun provideConfigurationManager(): ConfigurationManager = configurationManager
    fun provideConfigurationRefreshManager(): ConfigurationRefreshManager = configurationRefreshManager
}
