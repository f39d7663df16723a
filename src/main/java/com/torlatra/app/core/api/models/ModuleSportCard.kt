/*
 * Describes a sport card with titles, image, sport icons, a Long event time, sport, tournament and
 * view count.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModuleSportCard(
    val id: String,
    val title: String,
    val subtitle: String,
    val landscapeImage: Image,
    val sportIcons: Logos,
    val eventTime: Long,
    val sport: String,
    val tournament: String,
    val views: Int
)
