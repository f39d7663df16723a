/*
 * Device details for a notification request; only accessKey may be null, and every other value is
 * required.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class NotificationDevicePost(
    val airshipChannelId: String,
    val deviceName: String,
    val devicePlatform: String,
    val appVersion: String,
    val appCapabilities: String,
    val accessKey: String?
)
