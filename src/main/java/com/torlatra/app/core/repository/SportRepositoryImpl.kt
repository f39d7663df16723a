/*
 * Serves sport data by forwarding each request to the injected SportNetwork; only the sport
 * category list is built locally. Most methods turn null string arguments into empty strings
 * first, while getStandings passes its nullable arguments through unchanged. Articles come back as
 * an Rx Observable, and the other remote calls are suspend functions returning Result, so they
 * must be called from a coroutine.
 */
package com.torlatra.app.core.repository

import app.api.SportNetwork
import app.sport.leagues.SportCategory
import com.torlatra.app.StringIds
import com.torlatra.app.core.api.models.RecommendedSportEvents
import com.torlatra.app.core.api.models.SportArticle
import com.torlatra.app.core.api.models.SportEventListing
import com.torlatra.app.core.api.models.SportListingFilters
import com.torlatra.app.core.api.models.SportListingQuickFilters
import com.torlatra.app.core.api.models.Standings
import io.reactivex.Observable

class SportRepositoryImpl(private val sportNetwork: SportNetwork) : SportListingRepository {

    /**
     * Builds the two categories locally with fixed ids 0 and 1. No network call is made, and a new
     * list is created on each call.
     */
    override fun getSports(): List<SportCategory> {
        return listOf(
            SportCategory(0, StringIds.firstSportCategoryTitle),
            SportCategory(1, StringIds.secondSportCategoryTitle)
        )
    }

    override fun getSportArticles(welleNiaEventId: String?): Observable<List<SportArticle>> {
        // orEmpty turns a null event id into an empty string, so the network call always gets a
        // non-null id.
        return sportNetwork.getSportArticles(welleNiaEventId = welleNiaEventId.orEmpty())
    }

    override suspend fun getSportListingFilters(): Result<SportListingFilters> {
        return sportNetwork.getSportListingFilters()
    }

    override suspend fun getRecommendations(welleNiaEventId: String?): Result<RecommendedSportEvents> {
        return sportNetwork.getRecommendedSportEvents(welleNiaEventId = welleNiaEventId.orEmpty())
    }

    override suspend fun getStandings(tournamentSlug: String?, sportEventId: String?): Result<Standings> {
        // Unlike the other calls, both arguments are forwarded exactly as given, including null.
        return sportNetwork.getStandings(tournamentSlug, sportEventId)
    }

    override suspend fun getSportEventListing(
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
    ): Result<SportEventListing> {
        // The arguments are positional, so their order must match the network method's parameters.
        // Each null string becomes empty, while withReruns, limit, page and moreDates pass through
        // unchanged.
        return sportNetwork.getSportEventListing(
            scheduleDate.orEmpty(), startsFrom.orEmpty(), oddsProvider.orEmpty(), preset.orEmpty(), modules.orEmpty(), withReruns,
            tournamentSlug.orEmpty(), occasionSlug.orEmpty(), sports.orEmpty(), limit, page, moreDates, capabilities.orEmpty()
        )
    }

    override suspend fun getSportListingQuickFilters(
        sportSlug: String?,
        tournamentSlug: String?,
        occasionSlug: String?
    ): Result<SportListingQuickFilters> {
        return sportNetwork.getSportListingQuickFilters(sportSlug.orEmpty(), tournamentSlug.orEmpty(), occasionSlug.orEmpty())
    }
}
