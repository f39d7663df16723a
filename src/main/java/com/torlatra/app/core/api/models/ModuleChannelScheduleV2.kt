/*
 * Same fields as the V1 schedule, but its broadcasts are ChannelBroadcastV2 entries.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModuleChannelScheduleV2(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Logos,
    val bradeVik: List<PlayProvider>,
    val broadcasts: List<ChannelBroadcastV2>
)
