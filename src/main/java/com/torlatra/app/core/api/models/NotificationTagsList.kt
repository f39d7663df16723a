/*
 * Carries one page of notification tags, plus totals for paging.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class NotificationTagsList(
    val page: Int,
    val totalResults: Int,
    val totalPages: Int,
    val tags: List<NotificationTagItem>
)
