package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Exactly one of broadcastId or welleNiaEventId is expected to be set for the notification
 * target.
 */
@Keep
data class NotificationMessagePost(
    val accessKey: String,
    val notificationTime: Long,
    val broadcastId: String?,
    val welleNiaEventId: String?
)
