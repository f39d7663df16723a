/*
 * Wraps a list of Channel objects in a single container object.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class UserChannels(
    val channels: List<Channel>
)
