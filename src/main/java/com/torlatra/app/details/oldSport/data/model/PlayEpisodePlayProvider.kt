/*
 * A play episode's provider: id, name, slug, logo, logos and an optional link.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class PlayEpisodePlayProvider(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Logos,
    val url: String?,
)
