/*
 * Holds a header tag's text, its color string and day settings.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class HeaderTag(
    val text: String,
    val days: Days,
    val numberofdays: Numberofdays,
    val color: String,
)
