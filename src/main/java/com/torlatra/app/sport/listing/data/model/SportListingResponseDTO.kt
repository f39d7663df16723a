/*
 * One page of sport listing results, with optional paging fields (page, limit, total count and
 * whether more results follow) and optional highlights.
 */
package com.torlatra.app.sport.listing.data.model

import androidx.annotation.Keep
import com.torlatra.app.sport.listing.data.model.highlights.SportHighlights

@Keep
data class SportListingResponseDTO(
    val results: List<SportCard>,
    val page: Int?,
    val limit: Int?,
    val totalCount: Int?,
    val hasNext: Boolean?,
    val highlights: SportHighlights?,
)
