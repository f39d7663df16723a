/*
 * Wraps a list of labels with page, limit, count, total-count and hasNext paging fields.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class BlogLabels (
    val labels: List<Label>,
    val page: Int,
    val limit: Int,
    val hasNext: Boolean,
    val count: Int,
    val totalCount: Int
    
)
