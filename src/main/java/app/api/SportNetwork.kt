/*
 * Declares the sport data calls: articles and recommendations for one event, listing filters and
 * quick filters, standings, and a paged event listing. Every member except getSportArticles is a
 * suspend function that returns a Result.
 */
package app.api

import com.torlatra.app.core.api.models.RecommendedSportEvents
import com.torlatra.app.core.api.models.SportArticle
import com.torlatra.app.core.api.models.SportEventListing
import com.torlatra.app.core.api.models.SportListingFilters
import com.torlatra.app.core.api.models.SportListingQuickFilters
import com.torlatra.app.core.api.models.Standings
import io.reactivex.Observable

interface SportNetwork {
    /**
     * Unlike the other members, this is not a suspend function and gives an Observable stream instead of
     * a Result.
     */
    fun getSportArticles(welleNiaEventId: String): Observable<List<SportArticle>>
    suspend fun getSportListingFilters(): Result<SportListingFilters>
    suspend fun getRecommendedSportEvents(welleNiaEventId: String): Result<RecommendedSportEvents>
    /**
     * Both identifiers are nullable, so standings can be asked for by tournament, by sport event,
     * or by both.
     */
    suspend fun getStandings(tournamentSlug: String?, sportEventId: String?): Result<Standings>
    /**
     * This listing is paged by page number, whereas the program listings use an offset.
     */
    suspend fun getSportEventListing(scheduleDate: String, startsFrom: String, oddsProvider: String, preset: String, modules: String,
                                     withReruns: Boolean, tournamentSlug: String, occasionSlug: String, sports: String,
                                     limit: Int, page: Int, moreDates: Boolean, capabilities: String): Result<SportEventListing>
    /**
     * Quick filters are scoped by sport, tournament and occasion slugs.
     */
    suspend fun getSportListingQuickFilters(sportSlug:String, tournamentSlug: String, occasionSlug: String): Result<SportListingQuickFilters>
}
