package com.oblera.account.webflows.token

/** The claims of a user's ID token that the app reads. */
data class IdTokenClaims(
    val iss: String,
    val sub: String,
    val userId: String,
    val aud: List<String>,
    val exp: Long
)
