/*
 * Describes one notification's state, and every field is nullable, so callers must handle any of
 * them being absent.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class NotificationStateItem(
    val notificationId: Int?,
    val programId: Int?,
    val selection: String?,
    val interval: Int?,
    val welleNiaEventId: String?,
    val broadcastId: String?,
    val notificationTime: Long?
)
