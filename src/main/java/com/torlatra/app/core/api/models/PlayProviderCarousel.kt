/*
 * A carousel of play providers, held as a list of its items.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
class PlayProviderCarousel(
    val items: List<PlayProviderCarouselItem>
)
