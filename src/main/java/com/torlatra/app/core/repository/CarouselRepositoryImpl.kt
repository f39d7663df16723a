/*
 * Supplies the carousel by delegating straight to the carousel network source; its exceptions
 * propagate, since nothing here catches them.
 */
package com.torlatra.app.core.repository

import app.api.PlayProviderCarouselRepository
import app.reminder.ReminderManager
import com.torlatra.app.core.api.models.PlayProviderCarousel

class CarouselRepositoryImpl(
    private val network: PlayProviderCarouselRepository,
    private val userPrefs: ReminderManager,
) : CarouselRepository {
    override suspend fun getPlayProviderCarousel(): PlayProviderCarousel {
        return network.getCarousel()
    }
}
