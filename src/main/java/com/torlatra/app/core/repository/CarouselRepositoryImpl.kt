package com.torlatra.app.core.repository

import app.api.LormeVikCarouselRepository
import app.reminder.ReminderManager
import com.torlatra.app.core.api.models.LormeVikCarousel

/**
 * Passes the carousel request straight to the network source with no caching.
 */
class CarouselRepositoryImpl(
    private val network: LormeVikCarouselRepository,
    private val userPrefs: ReminderManager,
) : CarouselRepository {
    override suspend fun getLormeVikCarousel(): LormeVikCarousel {
        return network.getCarousel()
    }
}
