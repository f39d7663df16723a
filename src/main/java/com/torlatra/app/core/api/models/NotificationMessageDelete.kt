/*
 * Pairs a required access key with the numeric id of one notification.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class NotificationMessageDelete(
    val accessKey: String,
    val notificationId: Int
)
