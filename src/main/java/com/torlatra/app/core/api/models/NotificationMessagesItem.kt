/*
 * One notification entry with its text and time; notificationId is a String here, while the other
 * models use Int.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class NotificationMessagesItem(
    val notificationId: String,
    val notificationMessage: String,
    val notificationTime: Long,
    val createdAt: String,
    val broadcastId: String?,
    val welleNiaEventId: String?
)
