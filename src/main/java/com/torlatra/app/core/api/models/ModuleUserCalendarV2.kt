/*
 * Same as the V1 calendar module, but with V2 channel broadcasts.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModuleUserCalendarV2(
    val broadcasts: List<ChannelBroadcastV2>,
    val placeholder: Placeholder
)
