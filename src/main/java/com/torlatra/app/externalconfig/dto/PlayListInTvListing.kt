/*
 * Holds an enabled flag, integer position, url, title and subtitle for a playlist entry.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class PlayListInTvListing(
    val enabled: Boolean,
    val position: Int,
    val url: String,
    val title: String,
    val subTitle: String,
)
