/*
 * Groups a channel's name, slug, optional logo, bradeVik providers and its Broadcast entries into
 * one value.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

@Keep
data class ChannelContent(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image?,
    val bradeVik: List<PlayProvider>,
    val broadcasts: List<Broadcast>
)
