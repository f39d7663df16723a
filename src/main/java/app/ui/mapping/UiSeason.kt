package app.ui.mapping

/**
 * A season number with its click action; by default season 0 and a click that does nothing.
 */
data class UiSeason(
    val seasonNumber: Int = 0,
    val onClick: () -> Unit = {}
) {

}
