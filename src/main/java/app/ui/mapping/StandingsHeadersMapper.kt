/*
 * Maps API standings column headers to StandingsHeaders2, converting each present header with
 * toUiStandingsHeader.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.StandingsHeaders

/**
 * name and rank are always converted, while every other column header is optional and stays null
 * when absent; for example, a table without draw gives draw = null.
 */
public fun StandingsHeaders.toStandingsHeaders(): StandingsHeaders2 = StandingsHeaders2(
    name = this@toStandingsHeaders.name.toUiStandingsHeader(),
    rank = this@toStandingsHeaders.rank.toUiStandingsHeader(),
    played = this@toStandingsHeaders.played?.toUiStandingsHeader(),
    win = this@toStandingsHeaders.win?.toUiStandingsHeader(),
    draw = this@toStandingsHeaders.draw?.toUiStandingsHeader(),
    loss = this@toStandingsHeaders.loss?.toUiStandingsHeader(),
    `for` = this@toStandingsHeaders.`for`?.toUiStandingsHeader(),
    against = this@toStandingsHeaders.against?.toUiStandingsHeader(),
    diff = this@toStandingsHeaders.diff?.toUiStandingsHeader(),
    score = this@toStandingsHeaders.score?.toUiStandingsHeader()
)
