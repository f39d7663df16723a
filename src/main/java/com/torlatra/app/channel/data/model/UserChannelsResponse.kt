/*
 * Wraps the list of UserChannel entries in a single top-level object.
 */
package com.torlatra.app.channel.data.model

import androidx.annotation.Keep

@Keep
data class UserChannelsResponse(
    val channels: List<UserChannel>,
)
