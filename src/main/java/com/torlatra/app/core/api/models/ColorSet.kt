/*
 * Pairs a light and a dark color value, both non-null strings.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ColorSet(
    val light: String,
    val dark: String
)
