/*
 * A play provider in the play listing; its logo and link may be missing.
 */
package com.torlatra.app.play.listing.data.model

import androidx.annotation.Keep

@Keep
data class PlayProvider(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image?,
    val logos: Logos,
    val url: String?
)
