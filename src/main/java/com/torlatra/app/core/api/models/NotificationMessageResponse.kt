/*
 * Holds a notification's numeric id, an optional broadcastId or welleNiaEventId target, and raw
 * JSON in messageDebug.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class NotificationMessageResponse(
    val notificationId: Int,
    val broadcastId: String?,
    val welleNiaEventId: String?,
    val messageDebug: JsonElement?
)
