/*
 * Stores a host URL and an account id, both private to the class.
 */
package app.ads5

class PrebidConfig(
    private val hostUrl: String,
    private val accountId: String,
)
