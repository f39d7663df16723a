/*
 * Holds a sponsor's text, optional color, logos and link, plus its impression tracking links.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

import com.torlatra.app.core.api.models.UniversalLinkFormat

@Keep
data class Sponsor(
    val text: String,
    val textColor: ColorSet?,
    val logos: Logos?,
    val cta: UniversalLinkFormat?,
    val impTrackingLinks: List<String>
)
