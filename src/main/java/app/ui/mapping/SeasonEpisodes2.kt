/*
 * Pairs a season number with its episodes; the defaults give season 0 with none.
 */
package app.ui.mapping

data class SeasonEpisodes2(
    val seasonNumber: Int = 0,
    val episodes: List<SlimEpisode2> = emptyList()
) {
    override fun toString(): String =
        "UiSeasonEpisodes(seasonNumber=$seasonNumber, episodes=$episodes)"
}
