/*
 * Wraps a list of post cards with the same paging fields as BlogLabels.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class BlogPosts (
    val posts: List<PostCard>,
    val page: Int,
    val limit: Int,
    val hasNext: Boolean,
    val count: Int,
    val totalCount: Int
    
)
