/*
 * Carousel entry whose type is fixed to "link", adding no fields of its own.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * As a plain class, two instances with the same values are not equal.
 */
@Keep
class CarouselLink(
    headline: String,
    title: String,
    imageLandscape: String,
    date: String?,
    cta: UniversalLinkFormat
) : CarouselItem("link", headline, title, imageLandscape, date, cta)
