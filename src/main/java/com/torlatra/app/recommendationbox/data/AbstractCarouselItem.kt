/*
 * Sealed base for carousel items holding the shared type, headline, title, image, optional date
 * and cta, so a when over its subclasses can be exhaustive.
 */
package com.torlatra.app.recommendationbox.data

import androidx.annotation.Keep
import com.torlatra.app.core.api.models.UniversalLinkFormat

@Keep
sealed class AbstractCarouselItem(
    val type: String,
    val headline: String,
    val title: String,
    val imageLandscape: String,
    val date: String?,
    val cta: UniversalLinkFormat
)
