/*
 * Device record returned for notifications, where lastActive and added are plain strings and
 * userId may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class NotificationDeviceResponse(
    val airshipChannelId: String,
    val deviceName: String,
    val devicePlatform: String,
    val appVersion: String,
    val appCapabilities: String,
    val lastActive: String,
    val added: String,
    val userId: Int?
)
