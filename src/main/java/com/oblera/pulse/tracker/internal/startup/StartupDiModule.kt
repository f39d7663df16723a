/*
 * Builds the StartupManager on first request and returns that same instance, so one session id
 * serves the module's lifetime.
 */
package com.oblera.pulse.tracker.internal.startup

import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule

class StartupDiModule(repositoryDiModule: RepositoryDiModule) {
    private val startupManager by lazy { StartupManager(repositoryDiModule.provideIdentityDao()) }

    fun provideStartupManager(): StartupManager = startupManager
}
