/*
 * Carries one page of notification state items, plus totals for paging.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class NotificationStateList(
    val page: Int,
    val totalResults: Int,
    val totalPages: Int,
    val items: List<NotificationStateItem>
)
