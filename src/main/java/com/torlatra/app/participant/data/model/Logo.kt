/*
 * Same fields as Image, but as a data class with a Long lastModified.
 */
package com.torlatra.app.participant.data.model

import androidx.annotation.Keep

@Keep
data class Logo(
    val url: String,
    val isFallback: Boolean,
    val lastModified: Long
)
