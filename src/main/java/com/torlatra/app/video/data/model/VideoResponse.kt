/*
 * Wraps the results list of Video values, also kept from shrinking.
 */
package com.torlatra.app.video.data.model

import androidx.annotation.Keep

@Keep
data class VideoResponse(val results: List<Video>)
