/*
 * Pairs a tag's text with a color, both non-null strings.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class ItemTag(
    val text: String,
    val color: String
)
