/*
 * A provider's id, name, slug, image and url for sport listings.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class PlayProviderSportListing(
    val id: Int,
    val name: String,
    val slug: String,
    val image: Image,
    val url: String
)
