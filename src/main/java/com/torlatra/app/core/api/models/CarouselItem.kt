/*
 * Holds the fields every carousel entry shares; each subclass supplies its own type string.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Being sealed, a when over it can be exhaustive.
 */
@Keep
sealed class CarouselItem(
        val type: String,
        val headline: String,
        val title: String,
        val imageLandscape: String,
        val date: String?,
        val cta: UniversalLinkFormat
)
