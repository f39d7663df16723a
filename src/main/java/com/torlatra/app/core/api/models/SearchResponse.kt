/*
 * Holds one page of search output: query, paging counts, results, suggestions, top searches and
 * nullable analytics data.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SearchResponse(
    val analyticsData: AnalyticsData?,
    val totalResults: Int,
    val limit: Int,
    val offset: Int,
    val query: String,
    val fuzziness: Int,
    val results: List<SearchResult>,
    val suggestions: List<SearchSuggestion>,
    val topSearches: List<TopSearch>
)
