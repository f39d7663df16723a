/*
 * A play provider's id, name, slug, logo and logos.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class PlayProvider(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Logos,
)
