/*
 * Sponsor block with required text and logos, plus optional text colours and an optional
 * call-to-action link.
 */
package com.torlatra.app.sport.listing.data.model.highlights

import androidx.annotation.Keep
import com.torlatra.app.sport.listing.data.model.Logos
import com.torlatra.app.sport.listing.data.model.UniversalLinkFormat

@Keep
data class Sponsor(
    val text: String,
    val textColor: ColorSet?,
    val logos: Logos,
    val cta: UniversalLinkFormat?
)
