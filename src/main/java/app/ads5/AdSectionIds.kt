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

    val unknown: String
)
