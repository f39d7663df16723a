/*
 * Declares a suspending source for the play provider carousel data.
 */
package com.torlatra.app.core.repository

import com.torlatra.app.core.api.models.PlayProviderCarousel

interface CarouselRepository {
    suspend fun getPlayProviderCarousel(): PlayProviderCarousel
}
