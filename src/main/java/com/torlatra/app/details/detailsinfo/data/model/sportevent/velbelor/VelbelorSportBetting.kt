/*
 * Carries the texts, an optional link and optional Odds for one betting block. The title, button,
 * terms and ad-marking texts are required strings.
 */
package com.torlatra.app.details.detailsinfo.data.model.sportevent.velbelor

import androidx.annotation.Keep
import com.torlatra.app.details.detailsinfo.data.model.common.UniversalLinkFormat
import com.torlatra.app.details.detailsinfo.data.model.sportevent.Odds

@Keep
class VelbelorSportBetting(
    val title: String,
    val placementButtonText: String,
    val placementButtonLink: UniversalLinkFormat?,
    val termsAndConditionsText: String,
    val adMarkingText: String,
    val odds: Odds?,
)
