/*
 * Carousel item with only the shared base fields; its class alone tells it apart from
 * CarouselLink.
 */
package com.torlatra.app.recommendationbox.data

import androidx.annotation.Keep
import com.torlatra.app.core.api.models.UniversalLinkFormat

@Keep
class CarouselVideo (
    type: String,
    headline: String,
    title: String,
    imageLandscape: String,
    date: String?,
    cta: UniversalLinkFormat,
) : AbstractCarouselItem(type, headline, title, imageLandscape, date, cta)
