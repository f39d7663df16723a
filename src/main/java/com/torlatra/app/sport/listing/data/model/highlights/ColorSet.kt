/*
 * Pairs optional light and dark colour strings; either may be null.
 */
package com.torlatra.app.sport.listing.data.model.highlights

import androidx.annotation.Keep

@Keep
data class ColorSet(
    val light: String?,
    val dark: String?
)
