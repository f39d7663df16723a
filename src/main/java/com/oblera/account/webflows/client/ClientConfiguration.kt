/*
 * serverUrl is read from the environment on each access instead of being stored as a field.
 */
package com.oblera.account.webflows.client

/** The app's client of the account service: its environment, client id and login redirect URI. */
data class ClientConfiguration(
    val env: Environment,
    val clientId: String,
    val redirectUri: String
) {
    val serverUrl get() = env.url
}
