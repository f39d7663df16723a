/*
 * Holds one provider's offer for a program: identity and logos, a required url with optional
 * platform urls and alternative links, plus pricing and click-out settings.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class PlayProvider(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Logos,
    val url: String,
    val androidUrl: String?,
    val iosUrl: String?,
    val alternativeLinks: List<AlternativeLink>?,
    val totalSeasons: Int?,
    val isAdvertiser: Boolean,
    val pricemodel: String?,
    val enableClickOut: Boolean,
    val clickOutOfferText: String?,
)
