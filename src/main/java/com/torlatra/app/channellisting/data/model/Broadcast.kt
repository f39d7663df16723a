/*
 * Holds one scheduled broadcast's times, type flags, title and episode details; nullable fields
 * mark data a broadcast may lack.
 */
package com.torlatra.app.channellisting.data.model

import androidx.annotation.Keep

@Keep
data class Broadcast(
    val id: String,
    val startTime: Int,
    val endTime: Int,
    val isLive: Boolean,
    val isMovie: Boolean,
    val isRerun: Boolean,
    val isIntermission: Boolean,
    val hasPlay: Boolean,
    val title: String,
    val description: String,
    val programId: Int,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val totalEpisodes: Int?,
    val imdb: Imdb?,
    val year: Int?,
    val genres: List<String>,
    val sportEvent: SportEvent?
)
