/*
 * Declares every sport listing query: sport categories, articles, filters, recommendations,
 * standings, event listings and quick filters. Apart from getSports and the Observable article
 * stream, each call suspends and wraps its answer in Result. Callers therefore branch on success
 * or failure instead of receiving a bare value.
 */
package com.torlatra.app.core.repository

import com.torlatra.app.core.api.models.RecommendedSportEvents
import com.torlatra.app.core.api.models.SportArticle
import com.torlatra.app.core.api.models.SportEventListing
import com.torlatra.app.core.api.models.SportListingFilters
import com.torlatra.app.core.api.models.SportListingQuickFilters
import com.torlatra.app.core.api.models.Standings
import io.reactivex.Observable
import app.sport.leagues.SportCategory

interface SportListingRepository {
    /**
     * Returns a plain list synchronously, with no Result wrapper and no suspension.
     */
    fun getSports(): List<SportCategory>
    /**
     * Returns an Observable stream instead of suspending, unlike the other calls in this interface.
     */
    fun getSportArticles(welleNiaEventId: String?): Observable<List<SportArticle>>
    suspend fun getSportListingFilters(): Result<SportListingFilters>
    suspend fun getRecommendations(welleNiaEventId: String?): Result<RecommendedSportEvents>
    /**
     * Both identifiers default to null, so callers supply whichever one they have.
     */
    suspend fun getStandings(tournamentSlug: String? = null, sportEventId: String? = null): Result<Standings>
    /**
     * Only withReruns, limit, page and moreDates are required; every other argument may be null.
     */
    suspend fun getSportEventListing(
        scheduleDate: String?,
        startsFrom: String?,
        oddsProvider: String?,
        preset: String?,
        modules: String?,
        withReruns: Boolean,
        tournamentSlug: String?,
        occasionSlug: String?,
        sports: String?,
        limit: Int,
        page: Int,
        moreDates: Boolean,
        capabilities: String?
    ): Result<SportEventListing>
    suspend fun getSportListingQuickFilters(
        sportSlug: String?,
        tournamentSlug: String?,
        occasionSlug: String?
    ): Result<SportListingQuickFilters>
}
