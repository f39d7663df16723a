/*
 * Describes one notification tag as a required type and value with an optional attribute.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class NotificationTagItem(
    val type: String,
    val value: String,
    val attribute: String?
)
