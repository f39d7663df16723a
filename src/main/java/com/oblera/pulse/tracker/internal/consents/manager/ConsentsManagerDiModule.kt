/*
 * Creates one ConsentsManager eagerly and hands that same instance to every caller.
 */
package com.oblera.pulse.tracker.internal.consents.manager

class ConsentsManagerDiModule {
    private val consentsManager = ConsentsManager()

    fun provideConsentsManager(): ConsentsManager = consentsManager
}
