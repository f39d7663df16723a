/*
 * Builds the identification and advertising identifier managers lazily. Both share the
 * environment, read once here, and the same ConsentsManager.
 */
package com.oblera.pulse.tracker.internal.identity.manager

import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule
import com.oblera.pulse.tracker.internal.config.ConfigurationDiModule
import com.oblera.pulse.tracker.internal.consents.manager.ConsentsManagerDiModule
import com.oblera.pulse.tracker.internal.identity.client.IdentityClientDiModule
import com.oblera.pulse.tracker.internal.network.NetworkDiModule
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule

internal class IdentificationDiModule(
    pulseEnvironmentDiModule: PulseEnvironmentDiModule,
    @Suppress("UNUSED_PARAMETER") threadsDiModule: ThreadsDiModule,
    repositoryDiModule: RepositoryDiModule,
    @Suppress("UNUSED_PARAMETER") configurationDiModule: ConfigurationDiModule,
    identityClientDiModule: IdentityClientDiModule,
    networkDiModule: NetworkDiModule,
    consentsManagerDiModule: ConsentsManagerDiModule
) {
    /**
     * Read eagerly, at module construction, for both managers to share.
     */
    private val pulseEnvironment = pulseEnvironmentDiModule.providePulseEnvironment()
    /**
     * Constructing IdentificationManager registers identify with the IdentityClient, so identity
     * requests go unanswered until this manager is first provided.
     */
    private val identificationManager by lazy {
        IdentificationManager(
            pulseEnvironment,
            repositoryDiModule.provideIdentityDao(),
            repositoryDiModule.provideConfigurationDao(),
            identityClientDiModule.provideIdentityClient(),
            networkDiModule.provideNetworkTaskManager(),
            consentsManagerDiModule.provideConsentsManager()
        )
    }
    /**
     * The XandrAdIdentifierManager is created here and reachable only through this manager.
     */
    private val advertisingIdentifiersManager by lazy {
        AdvertisingIdentifiersManager(
            pulseEnvironment,
            XandrAdIdentifierManager(pulseEnvironment, consentsManagerDiModule.provideConsentsManager())
        )
    }

    fun provideIdentificationManager(): IdentificationManager = identificationManager
    fun provideAdvertisingIdentifiersManager(): AdvertisingIdentifiersManager = advertisingIdentifiersManager
}
