/*
 * A LiveData of Either results, kept as one instance per Client. get returns the stored instance
 * while it belongs to the same client object and replaces it otherwise, so observers of an earlier
 * client stop getting updates.
 */
package com.oblera.account.webflows.activities

import androidx.lifecycle.LiveData
import com.oblera.account.webflows.client.Client
import com.oblera.account.webflows.user.User
import com.oblera.account.webflows.util.Either

/** The outcome of each login flow: the user who logged in, or why none did. */
class AuthResultLiveData private constructor(val client: Client) : LiveData<Either<NotAuthed, User>>() {

    internal fun update(result: Either<NotAuthed, User>) {
        // postValue lets update run from any thread; the value is delivered on the main thread,
        // and when posts come quickly only the latest reaches observers.
        postValue(result)
    }

    companion object {
        private var instance: AuthResultLiveData? = null

        /**
         * Synchronized so two threads cannot each create an instance for the same client.
         */
        @JvmStatic
        @Synchronized
        fun get(client: Client): AuthResultLiveData =
            instance?.takeIf { it.client === client } ?: AuthResultLiveData(client).also { instance = it }
    }
}
