/*
 * Holds the list of entries for one carousel.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Entries may be any CarouselItem subtype.
 */
@Keep
data class Carousel(val items: List<CarouselItem>)
