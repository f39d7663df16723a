package app.data.model

/**
 * Several flags are stored as Int rather than Boolean; buy text and link may be null.
 */
data class PlayProviderEntity (
    val id: Int,
    val name: String,
    val slug: String,
    var sourceName: String,
    var description: String,
    var prio: Int,
    var logoId: Int,
    var shownOnListing: Int,
    var logoUrl: String,
    var lastModified: String,
    var availableOnAndroid: Int,
    var showCarousel: Int,
    var androidBuyText: String?,
    var androidBuyLink: String?,
    var enableClickOut: Int
)
