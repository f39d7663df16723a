/*
 * Groups a partner campaign's text, image and link with its list of impression tracking links.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep
import com.torlatra.app.play.start.data.model.UniversalLinkFormat

@Keep
data class SectionPartner(
    val campaignId: String,
    val text: String,
    val image: Image,
    val link: UniversalLinkFormat,
    val impTrackingLinks: List<String>
)
