/*
 * Builds the network task manager on first request from the environment and the worker handler,
 * then returns that same instance on every later call.
 */
package com.oblera.pulse.tracker.internal.network

import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule

class NetworkDiModule(
    pulseEnvironmentDiModule: PulseEnvironmentDiModule,
    threadsDiModule: ThreadsDiModule
) {
    private val networkTaskManager by lazy {
        NetworkTaskManager(pulseEnvironmentDiModule.providePulseEnvironment(), threadsDiModule.provideWorkerHandler())
    }

    fun provideNetworkTaskManager(): NetworkTaskManager = networkTaskManager
}
