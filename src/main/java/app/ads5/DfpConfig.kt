/*
 * Wraps one adManagerAppId string that is private to the class.
 */
package app.ads5

class DfpConfig(
    private val adManagerAppId: String,
)
