/*
 * One page of program cards with offset, limit and ordering; filters, genre, genre group and
 * analytics may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ProgramListing(
    val offset: Int,
    val limit: Int,
    val orderBy: String,
    val appliedFilters: Map<String, String>?,
    val genre: Genre?,
    val genreGroup: Genre?,
    val programs: List<ProgramCard>,
    val analyticsData : AnalyticsData?
)
