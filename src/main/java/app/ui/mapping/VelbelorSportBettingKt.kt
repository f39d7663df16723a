/*
 * Maps a sports betting API model to its UI model, passing the odds click factory through and
 * binding the call-to-action click.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.OddsOption
import com.torlatra.app.core.api.models.VelbelorSportBetting

internal fun VelbelorSportBetting.toUiSportBetting(
    onSportBettingOddsClickFnc: (OddsOption) -> () -> Unit,
    onSportBettingCTAClickFnc: (VelbelorSportBetting) -> () -> Unit,
): VelbelorSportBetting2 {
    // A null placement link or null odds stay null instead of being mapped, and onClick is built
    // once from this model.
    return VelbelorSportBetting2(
        title = title,
        placementButtonText = placementButtonText,
        placementButtonLink = placementButtonLink?.let { UniversalLinkFormatMapper.map(it) },
        odds = odds?.toOddsUi(onSportBettingOddsClickFnc),
        onClick = onSportBettingCTAClickFnc(this)
    )
}
