/*
 * Pairs a list of V1 channel broadcasts with a placeholder that is never null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModuleUserCalendarV1(
    val broadcasts: List<ChannelBroadcastV1>,
    val placeholder: Placeholder
)
