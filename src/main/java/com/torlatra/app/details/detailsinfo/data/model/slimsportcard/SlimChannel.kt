/*
 * Describes a channel by its Int id, name, slug and Logos; each SportBroadcast references one.
 */
package com.torlatra.app.details.detailsinfo.data.model.slimsportcard

import androidx.annotation.Keep
import com.torlatra.app.details.detailsinfo.data.model.common.Logos

@Keep
class SlimChannel(
    val id: Int,
    val name: String,
    val slug: String,
    val logos: Logos,
)
