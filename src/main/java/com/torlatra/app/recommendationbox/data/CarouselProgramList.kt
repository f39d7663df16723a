/*
 * Carousel item that adds an images list of strings beside the shared imageLandscape; the list is
 * non-null but may be empty.
 */
package com.torlatra.app.recommendationbox.data

import androidx.annotation.Keep
import com.torlatra.app.core.api.models.UniversalLinkFormat

@Keep
class CarouselProgramList(
    type: String,
    headline: String,
    title: String,
    imageLandscape: String,
    date: String?,
    cta: UniversalLinkFormat,
    val images: List<String>
) : AbstractCarouselItem(type, headline, title, imageLandscape, date, cta)
