/*
 * Carousel entry whose type is fixed to "broadcast", adding a nullable program id, a rating
 * string, a bradeVik list and channels.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Parameters without val are only passed to CarouselItem and are not stored again here.
 */
@Keep
class CarouselBroadcast(
    headline: String,
    title: String,
    imageLandscape: String,
    date: String?,
    cta: UniversalLinkFormat,
    val programId: Int?,
    val imdbRating: String,
    val bradeVik: List<PlayProvider>,
    val channels: List<Channel>
) : CarouselItem("broadcast", headline, title, imageLandscape, date, cta)
