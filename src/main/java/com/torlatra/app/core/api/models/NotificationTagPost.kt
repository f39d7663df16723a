/*
 * Holds the same type, value and attribute as NotificationTagItem, plus an optional access key and
 * channel id.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class NotificationTagPost(
    val type: String,
    val value: String,
    val attribute: String?,
    val accessKey: String?,
    val airshipChannelId: String?
)
