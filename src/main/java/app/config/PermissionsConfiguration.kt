package app.config

/**
 * Where the privacy (permissions) service is, for the privacy client's Retrofit builder.
 */
class PermissionsConfiguration(val baseUrl: String)
