/*
 * Describes one channel by numeric id, name, slug and its logo images.
 */
package com.torlatra.app.channellisting.data.model

import androidx.annotation.Keep

@Keep
data class Channel (
    val id: Int,
    val name:String,
    val slug:String,
    val logo: Image,
    val logos: Images
    )
