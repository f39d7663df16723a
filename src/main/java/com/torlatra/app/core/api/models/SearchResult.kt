/*
 * Describes one search hit, with display text, image, ratings, broadcasts, providers and related
 * programs in one immutable value.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Only sportEventTime, logos and imdb are nullable, so every other field needs a value at
 * construction.
 */
@Keep
data class SearchResult(
    val genresList: List<Genre>,
    val type: String,
    val id: String,
    val analyticsId: AnalyticsDataTag,
    val slug: String,
    val title: String,
    val sportEventTime: Int?,
    val programType: String,
    val image: Image,
    val logos: Logos?,
    val description: String,
    val year: Int,
    val country: String,
    val sport: String,
    val sportSlug: String,
    val tournament: String,
    val duration: Int,
    val imdb: RatingProvider?,
    val broadcasts: List<SlimBroadcast>,
    val bradeVik: List<PlayProvider>,
    val topPrograms: List<TopProgram>
)
