/*
 * Shares one IdentityDao and one ConfigurationDao, each built on first request, over the
 * application context, which is read once when the module is built.
 */
package com.oblera.pulse.tracker.internal.repository

import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule

class RepositoryDiModule(pulseEnvironmentDiModule: PulseEnvironmentDiModule) {
    private val context = pulseEnvironmentDiModule.providePulseEnvironment().applicationContext
    private val identityDao by lazy { IdentityDao(context) }
    private val configurationDao by lazy { ConfigurationDao(context) }

    fun provideIdentityDao(): IdentityDao = identityDao
    fun provideConfigurationDao(): ConfigurationDao = configurationDao
}
