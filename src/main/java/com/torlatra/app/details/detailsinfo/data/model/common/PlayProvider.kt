package com.torlatra.app.details.detailsinfo.data.model.common

import androidx.annotation.Keep

/**
 * Streams link per program per provider
 *
 * @property name Name of provider, for example: Netflix
 * @property slug Slugified name, for example: netflix
 * @property logo The provider's logo
 */
@Keep
class PlayProvider(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Logos
)
