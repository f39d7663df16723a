/*
 * Pairs dark and light Image variants, either of which may be null.
 */
package com.torlatra.app.play.listing.data.model

import androidx.annotation.Keep

@Keep
data class Logos(
    val dark: Image?,
    val light: Image?
)
