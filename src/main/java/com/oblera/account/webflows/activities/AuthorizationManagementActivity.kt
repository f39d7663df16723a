/*
 * Depends on a client stored by setup before the activity starts. onCreate posts a cancelled
 * result to that client's AuthResultLiveData, then finishes without drawing anything.
 */
package com.oblera.account.webflows.activities

import android.app.Activity
import android.os.Bundle
import com.oblera.account.webflows.client.Client
import com.oblera.account.webflows.util.Either

/**
 * Stand-in for the account service's login flow (sign-in is not rebuilt): no login page can be
 * reached, so the flow ends at once as cancelled and the app stays logged out.
 */
class AuthorizationManagementActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a prior setup call the client is null, and observers get no result at all.
        client?.let { AuthResultLiveData.get(it).update(Either.Left(NotAuthed.CancelledByUser)) }
        finish()
    }

    companion object {
        /**
         * The key under which Client.getAuthenticationIntent puts the configured client id.
         */
        const val EXTRA_CLIENT_ID = "clientId"

        /**
         * Held in the companion, so one client is shared by all instances of the activity and
         * outlives each of them.
         */
        private var client: Client? = null

        @JvmStatic
        fun setup(client: Client) {
            this.client = client
        }
    }
}
