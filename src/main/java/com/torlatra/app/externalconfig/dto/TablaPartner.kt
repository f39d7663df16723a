/*
 * Data holder for a partner entry: enabled switch, image, link, text and impression tracking
 * links.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class TablaPartner(
        val enabled: Boolean,
        val image: String,
        val link: String,
        val text: String,
        val impTrackingLinks: List<String>
)
