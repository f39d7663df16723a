package app.ads5

/**
 * Section names used in ad requests for the places where ads are shown.
 */
class AdSectionIds (
    val detailsPanorama: String,

    val detailsTop: String,

    val detailsBottom: String,

    val channelListing: String,

    val currentListing: String,

    val broadcastMovie: String,
    val broadcastSeries: String,
    val broadcastDocumentary: String,
    val broadcastChildren: String,
    val broadcastSport: String,

    val playStart: String,

    val sponsor: String,

    val unknown: String
) {
    // Markers that a section name contains on the main, detail and index pages
    fun mainSection(): String = "main"
    fun detailSection(): String = "details"
    fun indexSection(): String = "start"
    fun otherIndexSection(): String = "channel"
}
