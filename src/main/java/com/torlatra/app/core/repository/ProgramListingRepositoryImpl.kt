/*
 * Implements the listing contract over ProgramListingApi, turning nullable filters into empty
 * strings and picking a provider id from the reminder manager. The first method lets a provider id
 * from the caller override that choice. The slug method always derives the id from myChannels.
 */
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
        playProviderId: String?
    ): Result<ProgramListing> {
        // With no explicit id, myChannels selects getRegionCode(); otherwise getReminderSummary()
        // is used.
        val resolvedPlayProviderId = playProviderId ?: when {
            myChannels -> userPrefs.getRegionCode()
            else -> userPrefs.getReminderSummary()
        }

        // Empty filters are left out of the request, as null ones would be.
        return network.getFilteredProgramListing(
            orderBy.orEmpty(), programType.orEmpty(), genreNames.orEmpty(), genre.orEmpty(), minYear.orEmpty(),
            maxYear.orEmpty(), minImdb.orEmpty(), maxImdb.orEmpty(), priceModel.orEmpty(), countryNames.orEmpty(),
            limit, offset, resolvedPlayProviderId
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
        // Pages count from zero in this conversion: with pageSize 20, page 0 gives offset 0 and
        // page 2 gives offset 40.
        val offset = pageSize * page

        // Makes the same myChannels choice as getProgramListing, with no caller override.
        val playProviderId = if (myChannels) userPrefs.getRegionCode()
        else userPrefs.getReminderSummary()

        // The arguments are positional, so their order must match the API method's parameters:
        // page size, offset, slug and provider id, then the filters.
        return network.getProgramListing(
            pageSize, offset, slug.orEmpty(), playProviderId, orderBy.orEmpty(), priceModel.orEmpty(), programType.orEmpty(),
            genres.orEmpty(), country.orEmpty(), fromYear.orEmpty(), toYear.orEmpty(), imdbAbove.orEmpty(), imdbBelow.orEmpty()
        )
    }
}
