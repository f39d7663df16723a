/*
 * Keeps the logged-in session as an access token and an optional user id in private shared
 * preferences. resumeLastLoggedInUser builds a User from them and reports it, or a storage error,
 * through its callback. getAuthenticationIntent starts the login activity with the configured
 * client id. A User's logout clears the session through forgetUser.
 */
package com.oblera.account.webflows.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.oblera.account.webflows.activities.AuthorizationManagementActivity
import com.oblera.account.webflows.persistence.StorageError
import com.oblera.account.webflows.user.User
import com.oblera.account.webflows.util.Either
import okhttp3.OkHttpClient

/**
 * Stand-in for the account service's client (sign-in is not rebuilt): it reads the logged-in
 * user's session from the app's preferences and starts the login flow's activity.
 */
class Client(
    context: Context,
    val configuration: ClientConfiguration,
    @Suppress("UNUSED_PARAMETER") httpClient: OkHttpClient
) {
    private val preferences = context.getSharedPreferences("oblera_account_session", Context.MODE_PRIVATE)

    /** Gives the stored user, or null when nobody is logged in. */
    fun resumeLastLoggedInUser(callback: (Either<StorageError, User?>) -> Unit) {
        // A runtime failure while reading becomes a Left instead of propagating, and the callback
        // runs synchronously on the caller's thread.
        val result: Either<StorageError, User?> = try {
            Either.Right(storedUser())
        } catch (e: RuntimeException) {
            Either.Left(StorageError.UnexpectedError(e))
        }
        callback(result)
    }

    fun getAuthenticationIntent(context: Context): Intent =
        Intent(context, AuthorizationManagementActivity::class.java)
            .putExtra(AuthorizationManagementActivity.EXTRA_CLIENT_ID, configuration.clientId)

    /** The simplified login prompt is not part of the stand-in; nothing is shown. */
    @Suppress("UNUSED_PARAMETER")
    fun requestLoginPrompt(activity: Activity, fragmentManager: FragmentManager, trackAuth: Boolean) {
    }

    internal fun forgetUser() {
        // Clears every key in this preferences file, not only the two session keys; apply writes
        // to disk in the background.
        preferences.edit().clear().apply()
    }

    private fun storedUser(): User? {
        // No access token means no session, whatever the user id; a token without a user id still
        // gives a User whose userId is null.
        val accessToken = preferences.getString(ACCESS_TOKEN, null) ?: return null
        return User(this, accessToken, preferences.getString(USER_ID, null))
    }

    private companion object {
        const val ACCESS_TOKEN = "accessToken"
        const val USER_ID = "userId"
    }
}
