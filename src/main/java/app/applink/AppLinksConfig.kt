package app.applink

/**
 * The app links that open a channel, broadcast, sport event or program page: their scheme and
 * host, and the path before each page's id or slug.
 */
class AppLinksConfig(
    val scheme: String,
    val host: String,
    val channelPath: String,
    val broadcastPath: String,
    val sportPath: String,
    val programPath: String
)
