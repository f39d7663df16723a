/*
 * Carousel entry whose type is fixed to "programList", carrying a list of image strings besides
 * the shared landscape image.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Only images is a new property here.
 */
@Keep
class CarouselProgramList(
    headline: String,
    title: String,
    imageLandscape: String,
    date: String?,
    cta: UniversalLinkFormat,
    val images: List<String>
) : CarouselItem("programList", headline, title, imageLandscape, date, cta)
