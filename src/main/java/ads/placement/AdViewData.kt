package ads.placement

/**
 * Where an ad sits in its list and which view type draws it.
 */
data class AdViewData(
    val position: Int,
    val viewType: Int
)
