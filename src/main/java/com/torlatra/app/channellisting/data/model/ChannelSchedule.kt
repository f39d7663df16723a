/*
 * Pairs a channel with its list of broadcasts; @Keep preserves the class through code shrinking.
 */
package com.torlatra.app.channellisting.data.model

import androidx.annotation.Keep

@Keep
data class ChannelSchedule(val channel: Channel, val broadcasts: List<Broadcast>) { }
