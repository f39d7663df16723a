/*
 * One channel with its logos, its bradeVik providers and its broadcasts, kept from shrinking.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ChannelListing(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Logos,
    val bradeVik: List<PlayProvider>,
    val broadcasts: List<ChannelBroadcast>
)
