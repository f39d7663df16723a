/*
 * Pairs optional light and dark Image values; either may be null.
 */
package com.torlatra.app.channellisting.data.model

import androidx.annotation.Keep

@Keep
data class Images(
    val light: Image?,
    val dark: Image?,
)
