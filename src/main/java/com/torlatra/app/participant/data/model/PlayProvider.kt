/*
 * Holds a provider's numeric id, name and slug, kept by @Keep.
 */
package com.torlatra.app.participant.data.model

import androidx.annotation.Keep

@Keep
data class PlayProvider(
    val id: Int,
    val name: String,
    val slug: String
)
