/*
 * Pairs a text string with the UniversalLinkFormat held in cta.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class UniversalLinkWithText(
    val text: String,
    val cta: UniversalLinkFormat
)
