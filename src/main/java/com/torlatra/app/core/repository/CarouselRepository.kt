package com.torlatra.app.core.repository

import com.torlatra.app.core.api.models.LormeVikCarousel

/**
 * Supplies the carousel of play providers.
 */
interface CarouselRepository {
    suspend fun getLormeVikCarousel(): LormeVikCarousel
}
