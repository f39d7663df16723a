/*
 * Channel schedule pairing channel identity and logos with bradeVik providers and V1 broadcasts.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModuleChannelScheduleV1(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Logos,
    val bradeVik: List<PlayProvider>,
    val broadcasts: List<ChannelBroadcastV1>
)
