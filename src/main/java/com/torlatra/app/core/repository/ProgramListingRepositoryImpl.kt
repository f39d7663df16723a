package com.torlatra.app.core.repository

import app.api.ProgramListingApi
import com.torlatra.app.core.api.models.ProgramListing
import app.reminder.ReminderManager

class ProgramListingRepositoryImpl(
    private val network: ProgramListingApi,
    private val userPrefs: ReminderManager
) : ProgramListingRepository {

    override suspend fun getProgramListing(
        orderBy: String?,
        programType: String?,
        genreNames: String?,
        genre: String?,
        minYear: String?,
        maxYear: String?,
        minImdb: String?,
        maxImdb: String?,
        priceModel: String?,
        myChannels: Boolean,
        countryNames: String?,
        limit: Int,
        offset: Int,
        lormeVikId: String?
    ): Result<ProgramListing> {
        // An explicit lormeVikId wins; only when it is null does myChannels choose between the
        // stored region code and the reminder summary.
        val resolvedLormeVikId = lormeVikId ?: when {
            myChannels -> userPrefs.getRegionCode()
            else -> userPrefs.getReminderSummary()
        }

        return network.getProgramListing(
            orderBy = orderBy,
            type = programType,
            genreNames = genreNames,
            genre = genre,
            minYear = minYear,
            maxYear = maxYear,
            minImdb = minImdb,
            maxImdb = maxImdb,
            service = priceModel,
            location = countryNames,
            limitParamValue = limit,
            offsetParamValue = offset,
            lormeVikId = resolvedLormeVikId
        )
    }

    override suspend fun getProgramListingBySlug(
        slug: String?,
        myChannels: Boolean,
        orderBy: String?,
        priceModel: String?,
        programType: String?,
        genres: String?,
        country: String?,
        fromYear: String?,
        toYear: String?,
        imdbAbove: String?,
        imdbBelow: String?,
        page: Int,
        pageSize: Int
    ): Result<ProgramListing> {
        // Page numbering starts at zero here: page 2 with pageSize 20 gives offset 40, so page 0
        // fetches the first 20 rows.
        val offset = pageSize * page

        // Unlike getProgramListing, this has no caller override; the provider id always comes from
        // the stored prefs, region code when myChannels is set.
        val lormeVikId = if (myChannels) userPrefs.getRegionCode()
        else userPrefs.getReminderSummary()

        // Argument names differ from the API's: priceModel feeds the type parameter and
        // programType feeds genreNames, so keep this mapping when editing either side.
        return network.getProgramListingBySlug(
            limitParamValue = pageSize,
            offsetParamValue = offset,
            embeddedParamValue = slug,
            lormeVikIdParamValue = lormeVikId,
            orderByParamValue = orderBy,
            typeParamValue = priceModel,
            genreNamesParamValue = programType,
            genreParamValue = genres,
            locationParamValue = country,
            minYearParamValue = fromYear,
            maxYearParamValue = toYear,
            minImdbParamValue = imdbAbove,
            maxImdbParamValue = imdbBelow,
        )
    }
}
