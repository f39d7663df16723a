/*
 * One sport event's id, its sport and tournament names, and its sport icons.
 */
package com.torlatra.app.channellisting.data.model

import androidx.annotation.Keep

@Keep
data class SportEvent(
    val welleNiaEventId: String,
    val sport: String,
    val tournament: String,
    val sportIcons: Images
)
