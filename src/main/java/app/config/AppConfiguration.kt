package app.config

/**
 * The app's identity as the Pulse tracker reports it: the package it runs as, the Pulse provider
 * and product tag, the login system that user ids are formatted under, the version name, and the
 * URL that the tracker fetches its configuration (and so its services) from.
 */
class AppConfiguration(
    val applicationId: String,
    val providerId: String,
    val productTag: String,
    val userIdDomain: String,
    val versionName: String,
    val configurationUrl: String
)
