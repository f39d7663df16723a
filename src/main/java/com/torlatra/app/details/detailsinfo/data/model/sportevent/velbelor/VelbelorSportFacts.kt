/*
 * A titled list of sport facts, together with its ad marking text.
 */
package com.torlatra.app.details.detailsinfo.data.model.sportevent.velbelor

import androidx.annotation.Keep

@Keep
class VelbelorSportFacts(
    val title: String,
    val adMarkingText: String,
    val facts: List<VelbelorSportFact>,
)
