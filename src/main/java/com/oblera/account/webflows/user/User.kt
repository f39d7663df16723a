/*
 * Created only by code in this module, such as Client. Each method works through that client: its
 * configuration supplies the server URL and its preferences hold the session.
 */
package com.oblera.account.webflows.user

import com.oblera.account.webflows.client.Client
import com.oblera.account.webflows.util.Either
import java.net.URL
import okhttp3.OkHttpClient

/**
 * A logged-in user of the account service stand-in: its tokens authorize the app's calls to the
 * backend, and logout forgets the stored session.
 */
class User internal constructor(
    private val client: Client,
    private val accessToken: String,
    val userId: String?
) {
    /** Adds this user's access token to every request of the given client. */
    fun bind(builder: OkHttpClient.Builder) {
        // Every request of the built client gets the header, replacing any Authorization header
        // already set, because header overwrites.
        builder.addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("Authorization", "Bearer $accessToken")
                    .build()
            )
        }
    }

    /** The account pages of the service, logged in as this user, returning to returnUrl. */
    fun webSessionUrl(clientId: String, redirectUri: String, callback: (Either<Throwable, URL>) -> Unit) {
        // The callback always gets a Right, built at once from the configured server URL without a
        // network call.
        callback(
            Either.Right(
                URL("${client.configuration.serverUrl}/session?client_id=$clientId&redirect_uri=$redirectUri")
            )
        )
    }

    fun logout() {
        // Clears the stored preferences, so the next resumeLastLoggedInUser reports no user.
        client.forgetUser()
    }
}
