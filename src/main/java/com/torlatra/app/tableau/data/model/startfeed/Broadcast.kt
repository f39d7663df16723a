/*
 * Holds one scheduled broadcast with its start and end times, status flags, program id, tags and
 * an optional Imdb entry.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

@Keep
data class Broadcast(
    val welleNiaEventId: String?,
    val id: String,
    val startTime: Long,
    val endTime: Long,
    val isLive: Boolean,
    val isMovie: Boolean,
    val isRerun: Boolean,
    val isIntermission: Boolean,
    val hasPlay: Boolean,
    val title: String,
    val programId: Int,
    val tags: List<String>,
    val imdb: Imdb?
)
