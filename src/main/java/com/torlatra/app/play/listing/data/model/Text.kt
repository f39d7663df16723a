/*
 * Wraps a single quote string; Review keeps a list of these as its quotes.
 */
package com.torlatra.app.play.listing.data.model

import androidx.annotation.Keep

@Keep
data class Text(
    val text: String
)
