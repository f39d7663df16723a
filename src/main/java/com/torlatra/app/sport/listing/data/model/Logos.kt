/*
 * Holds optional light and dark Image variants of one logo.
 */
package com.torlatra.app.sport.listing.data.model

import androidx.annotation.Keep

@Keep
data class Logos(
    val light: Image?,
    val dark: Image?,
)
