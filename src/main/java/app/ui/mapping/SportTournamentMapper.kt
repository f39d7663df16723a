package app.ui.mapping

import com.torlatra.app.core.api.models.SportTournament

/**
 * Maps a [SportTournament] to the [Tournament] that standings show; absent season and links stay null.
 */
fun SportTournament.toSportTournamentUi(): Tournament = Tournament(
    id = id,
    name = name,
    slug = slug,
    description = description,
    sport = sport.toSport(),
    country = NameSlug(name = country.name, slug = country.slug),
    logos = logos.toImageSet(),
    currentSeason = currentSeason?.toUiSportSeason(),
    standingsEnabled = standingsEnabled,
    links = links?.map { it.toLinkWithText() },
)
