/*
 * A play provider on the play start page; its logo and link may be missing.
 */
package com.torlatra.app.play.start.data.model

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
