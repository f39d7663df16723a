/*
 * Describes one sport card with image, sport icons, event time, tournament and view count.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

@Keep
data class ModuleSportCard(
    val id: String,
    val title: String,
    val landscapeImage: Image,
    val sportIcons: Logos,
    val eventTime: Long,
    val sport: String,
    val tournament: String,
    val views: Int,
)
