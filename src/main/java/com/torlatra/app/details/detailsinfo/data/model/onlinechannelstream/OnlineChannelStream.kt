/*
 * Holds one channel stream's id, name, slug, url, Int start and end times, and logos.
 */
package com.torlatra.app.details.detailsinfo.data.model.onlinechannelstream

import androidx.annotation.Keep

import com.torlatra.app.details.detailsinfo.data.model.common.Logos

/**
 * A plain class, so equals compares references.
 */
@Keep
class OnlineChannelStream(
    val id: Int,
    val name: String,
    val slug: String,
    val url: String,
    val startTime: Int,
    val endTime: Int,
    val logos: Logos
)
