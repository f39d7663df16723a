package app.ui.mapping

import app.ui.model.UiImage
import app.ui.model.UiItem
import app.ui.model.UiLogos
import app.ui.model.UiSportBroadcast

/**
 * Everything is precomputed for display; onClick is already bound, and team, odds and sport event
 * id may be absent.
 */
data class UiSportCard(
    val id: String,
    val sportEventId: Int?,
    val title: String,
    val subtitle: String,
    val description: String,
    val portraitImage: UiImage,
    val landscapeImage: UiImage,
    val sportGroup: String,
    val sport: String,
    val sportIcons: UiLogos,
    val eventTime: Long,
    val scheduleDate: String,
    val tournament: String,
    val tournamentSlug: String,
    val team1: UiSportTeam?,
    val team2: UiSportTeam?,
    val odds: Odds2?,
    val broadcasts: List<UiSportBroadcast>,
    val playEpisodes: List<PlayStreamWindow>,
    val views: Int,
    val onClick: () -> Unit,
):UiItem

// The name that the mappers and screens use for UiSportCard
typealias SportCard2 = UiSportCard
