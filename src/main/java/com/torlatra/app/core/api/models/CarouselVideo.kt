/*
 * Carousel entry that passes "video" as the fixed first CarouselItem argument, forwarding
 * everything else.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
class CarouselVideo(headline: String, title: String, imageLandscape: String, date: String?, cta: UniversalLinkFormat) : CarouselItem("video", headline, title, imageLandscape, date, cta)
