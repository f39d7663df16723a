/*
 * Declares two suspend ways to fetch a filtered program listing as a Result. One is paged by limit
 * and offset and takes an optional provider id; the other is looked up by slug and paged by page
 * and page size.
 */
package com.torlatra.app.core.repository

import com.torlatra.app.core.api.models.ProgramListing

interface ProgramListingRepository {
    suspend fun getProgramListing(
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
        playProviderId: String? = null
    ): Result<ProgramListing>

    /**
     * Paging here uses a page number and pageSize instead of an offset, and no provider id can be
     * passed in.
     */
    suspend fun getProgramListingBySlug(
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
    ): Result<ProgramListing>
}
