package com.torlatra.app.recommendationbox.data

import androidx.annotation.Keep
import com.torlatra.app.channellisting.data.model.Channel
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.tableau.data.model.startfeed.PlayProvider

/**
 * Broadcast variant: programId may be null, while channels and bradeVik are non-null lists,
 * possibly empty.
 */
@Keep
class CarouselBroadcast(
    type: String,
    headline: String,
    title: String,
    imageLandscape: String,
    date: String?,
    cta: UniversalLinkFormat,
    val programId: Int?,
    val imdbRating: String,
    val bradeVik: List<PlayProvider>,
    val channels: List<Channel>,
) : AbstractCarouselItem(type, headline, title, imageLandscape, date, cta)
