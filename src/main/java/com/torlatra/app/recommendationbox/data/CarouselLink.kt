/*
 * Carousel item with no fields of its own; every constructor value passes straight to
 * AbstractCarouselItem unchanged.
 */
package com.torlatra.app.recommendationbox.data

import androidx.annotation.Keep
import com.torlatra.app.core.api.models.UniversalLinkFormat

@Keep
class CarouselLink(
    type: String,
    headline: String,
    title: String,
    imageLandscape: String,
    date: String?,
    cta: UniversalLinkFormat
) : AbstractCarouselItem(type, headline, title, imageLandscape, date, cta)
