/*
 * Holds carousel items in order, each one an AbstractCarouselItem subclass.
 */
package com.torlatra.app.recommendationbox.data

import androidx.annotation.Keep

@Keep
data class Recommendations (
    val items: List<AbstractCarouselItem>
)
