/*
 * Describes one odds entry: an id, a numeric value, and an optional clickout link and label.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class OddsOption(
    val id: String,
    val value: Float,
    val clickoutLink: UniversalLinkFormat?,
    val label: String?
)
