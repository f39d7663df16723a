/*
 * Declares a single suspend search by a possibly null query, returning a Result.
 */
package com.torlatra.app.core.repository

import com.torlatra.app.core.api.models.SearchResponse

interface SearchRepository {
    suspend fun getSearch(query: String?): Result<SearchResponse>
}
