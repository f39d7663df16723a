/*
 * Bundles a partner section's image URL, link, text, a UniversalLinkFormat call-to-action and
 * impTrackingLink, all of them required.
 */
package com.torlatra.app.details.program.data.model.sectionpartner

import androidx.annotation.Keep

@Keep
class SectionPartner(
    val imageUrl: String,
    val link: String,
    val cta: UniversalLinkFormat,
    val text: String,
    val impTrackingLink: String
)
