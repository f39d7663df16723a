/*
 * Bundles the required access and refresh tokens with an ID token and its claims, both of which
 * may be null.
 */
package com.oblera.account.webflows.token

data class MigrationUserTokens(
    val accessToken: String,
    val refreshToken: String,
    val idToken: String?,
    val idTokenClaims: IdTokenClaims?
)
