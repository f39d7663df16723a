/*
 * Holds the country code, publisher values and version name as plain strings.
 */
package app.ads5

class AppAdInfo(
    val countryCode: String,
    val publisherValues: String,
    val versionNameValue: String,
)
