/*
 * Hands consent changes from the app to the worker thread and follows each change with an identity
 * refresh.
 */
package com.oblera.pulse.tracker.internal.consents.client

import com.oblera.pulse.tracker.consents.Consents
import com.oblera.pulse.tracker.internal.consents.manager.ConsentsManager
import com.oblera.pulse.tracker.internal.identity.client.IdentityClient
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper

/** Takes the app's consents; the identity is asked again, since it depends on them. */
class ConsentsClient(
    private val workerHandler: HandlerWrapper,
    private val consentsManager: ConsentsManager,
    private val identityClient: IdentityClient
) {
    fun setConsents(consents: Consents) {
        // Both steps run in one worker task. The refresh therefore posts its identify only after
        // the new consents are stored, and the identify request carries them.
        workerHandler.post {
            consentsManager.consents = consents
            identityClient.requestRefresh()
        }
    }
}
