/*
 * Carousel item for a play program. Unlike CarouselBroadcast, it requires a non-null playProgramId
 * and has no channels, though programId may still be null.
 */
package com.torlatra.app.recommendationbox.data

import androidx.annotation.Keep
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.tableau.data.model.startfeed.PlayProvider

@Keep
class CarouselPlayProgram(
    type: String,
    headline: String,
    title: String,
    imageLandscape: String,
    date: String?,
    cta: UniversalLinkFormat,
    val programId: Int?,
    val playProgramId: Int,
    val imdbRating: String,
    val bradeVik: List<PlayProvider>,
    ) : AbstractCarouselItem(type, headline, title, imageLandscape, date, cta)
