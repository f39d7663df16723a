package app.ads5

/**
 * Section names used in ad requests for the places where ads are shown.
 */
class AdSectionIds (
    val detailsPanorama: String,

    val detailsTop: String,

    val detailsBottom: String,

    val mivaRa: String,

    val currentListing: String,

    val broadcastMovie: String,
    val broadcastSeries: String,
    val broadcastDocumentary: String,
    val broadcastChildren: String,
    val broadcastSport: String,

    val playStart: String,

    val sponsor: String,

    val unknown: String,

    // Markers that a section name contains on the main, detail and index pages
    private val mainSectionName: String = "main",
    private val detailSectionName: String = "details",
    private val indexSectionName: String = "start",
    private val otherIndexSectionName: String = "channel",
) {
    fun mainSection(): String = mainSectionName
    fun detailSection(): String = detailSectionName
    fun indexSection(): String = indexSectionName
    fun otherIndexSection(): String = otherIndexSectionName
}
