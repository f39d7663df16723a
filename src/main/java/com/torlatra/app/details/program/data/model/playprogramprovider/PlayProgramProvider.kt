/*
 * Describes one provider where the program can be played, with its logos, platform links, season
 * coverage and click-out offer settings.
 */
package com.torlatra.app.details.program.data.model.playprogramprovider

import androidx.annotation.Keep
import com.torlatra.app.details.program.data.model.common.Image
import com.torlatra.app.details.program.data.model.common.Logos

/**
 * alternativeLinks and totalSeasons may be null, so callers must tell null apart from empty or
 * zero, while seasonNumbers is always a list.
 */
@Keep
class PlayProgramProvider(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,

    val androidUrl: String?,
    val iosUrl: String?,
    val alternativeLinks: List<AlternativeLink>?,

    val totalSeasons: Int?,
    val seasonNumbers: List<Int>,

    val isAdvertiser: Boolean,
    val pricemodel: String?,
    val enableClickOut: Boolean,
    val clickOutOfferText: String?,
    val logos: Logos
)
