/*
 * Holds the selected season and the season and episode lists; by default these are 0 and empty.
 */
package app.ui.mapping

data class UiSeasonsEpisodes(
    val selectedSeason: Int = 0,
    val seasons: List<UiSeason> = listOf(),
    val seasonsEpisodes: List<SeasonEpisodes2> = listOf()
)
