/*
 * Pairs a fact text with a clickout label whose link may be null.
 */
package com.torlatra.app.details.detailsinfo.data.model.sportevent.velbelor

import androidx.annotation.Keep
import com.torlatra.app.details.detailsinfo.data.model.common.UniversalLinkFormat

@Keep
class VelbelorSportFact(
    val text: String,
    val clickoutText: String,
    val clickoutLink: UniversalLinkFormat?,
)
