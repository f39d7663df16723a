/*
 * Lazily builds the single LiveDataManager from the environment, the identity DAO and the
 * identification module's two managers.
 */
package com.oblera.pulse.tracker.internal.identity.livedata

import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationDiModule
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule

internal class LiveDataDiModule(
    pulseEnvironmentDiModule: PulseEnvironmentDiModule,
    repositoryDiModule: RepositoryDiModule,
    identificationDiModule: IdentificationDiModule
) {
    /**
     * The identification and advertising managers passed in are the same instances that
     * IdentificationDiModule hands to every other caller.
     */
    private val liveDataManager by lazy {
        LiveDataManager(
            pulseEnvironmentDiModule.providePulseEnvironment(),
            repositoryDiModule.provideIdentityDao(),
            identificationDiModule.provideIdentificationManager(),
            identificationDiModule.provideAdvertisingIdentifiersManager()
        )
    }

    fun provideLiveDataManager(): LiveDataManager = liveDataManager
}
