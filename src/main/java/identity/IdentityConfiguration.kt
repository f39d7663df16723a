/*
 * Keeps four strings fixed at construction and returns them unchanged through accessor functions.
 * Nothing is checked, so an empty or malformed value reaches callers as is.
 */
package identity

/**
 * The account provider's settings: its server (one of the account client's Environment URLs, with
 * a trailing slash), the app's client id and login redirect, and the page where the user manages
 * the provider's privacy settings.
 */
class IdentityConfiguration(
    private val serverUrl: String,
    private val clientId: String,
    private val redirectUri: String,
    private val url: String,
) {
    fun serverUrl(): String = serverUrl

    fun clientId(): String = clientId

    fun redirectUri(): String = redirectUri

    fun getUrl(): String = url
}
