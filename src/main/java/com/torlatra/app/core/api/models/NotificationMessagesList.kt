/*
 * Carries one page of notification messages, plus the page number and total counts for paging.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class NotificationMessagesList(
    val page: Int,
    val totalResults: Int,
    val totalPages: Int,
    val messages: List<NotificationMessagesItem>
)
