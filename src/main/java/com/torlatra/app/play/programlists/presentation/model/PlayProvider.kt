/*
 * A play provider as the program lists present it: a name and a link.
 */
package com.torlatra.app.play.programlists.presentation.model

import androidx.annotation.Keep

@Keep
data class PlayProvider(
    val name: String,
    val url: String,
)
