/*
 * Holds one page of sport event cards with paging data and optional surrounding context.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Only results is non-nullable; every paging and context field may be null.
 */
@Keep
data class SportEventListing(
    val page: Int?,
    val limit: Int?,
    val totalCount: Int?,
    val hasNext: Boolean?,
    val tournament: SportTournament?,
    val sport: Sport?,
    val sportGroup: SportGroup?,
    val highlights: SportHighlights?,
    val occasion: SportOccasion?,
    val results: List<SportCard>,
    val modules: List<SportListingModules>?,
    val analyticsData: AnalyticsData?,
)
