/*
 * Carousel entry whose type is fixed to "playProgram". Here playProgramId must be given, while
 * programId may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * The first five parameters are only forwarded to CarouselItem.
 */
@Keep
class CarouselPlayProgram(
    headline: String,
    title: String,
    imageLandscape: String,
    date: String?,
    cta: UniversalLinkFormat,
    val programId: Int?,
    val playProgramId: Int,
    val imdbRating: String,
    val bradeVik: List<PlayProvider>
) : CarouselItem("playProgram", headline, title, imageLandscape, date, cta)
