/*
 * Adapts StartFeedApi calls into RxJava streams of module id strings. Each response goes through a
 * status check that turns any unsuccessful HTTP result into a TvApiException error. The module
 * list calls then take the results and order them by ascending priority before returning module
 * names. The conversion call joins its id lists into comma-separated strings and returns the
 * result list as it comes.
 */
package app.startfeed4

import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.repository.user.ModuleIds
import com.torlatra.app.tableau.data.model.startfeedmodules.StartFeedModuleResult
import com.torlatra.app.tableau.data.model.startfeedmodules.StartFeedModulesResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import javax.inject.Inject

class UserNetwork @Inject constructor(private val api: StartFeedApi) {

    fun fetchConvertedModules(
        channelIds: List<Int>,
        playProviderIds: List<Int>,
        capabilities: List<String>
    ) : Observable<List<String>> {

        // For example, [3, 7] becomes "3,7", and an empty list becomes an empty string.
        return api.convertUserSelection(
            channelIds.joinToString(","),
            playProviderIds.joinToString(","),
            capabilities.joinToString(",")
        ).map { parseModuleIds(it) }
    }

    fun fetchStartFeedModules(
        accessKey: String,
        capabilities: String
    ): Single<List<String>> {
        return api.fetchStartFeedModules(accessKey, capabilities)
            .map { parseFeedResponse(it) }
            .map { extractResults(it) }
            .map { sortAndExtractModules(it) }
    }

    fun updateStartFeedModules(
        accessKey: String,
        capabilities: String,
        modules: List<String>
    ): Single<List<String>> {
        return api.updateStartFeedModules(accessKey, capabilities, modules)
            .map { parseUpdateResponse(it) }
            .map { extractUpdateResults(it) }
            .map { sortUpdateModules(it) }
    }

    private fun parseModuleIds(response: Response<ModuleIds>): List<String> {
        if (!response.isSuccessful) {
            // An exception thrown inside map reaches subscribers as an error emission rather than
            // an item.
            throw TvApiException(response.raw())
        }
        // A successful response with no body or no results yields an empty list instead of an
        // error.
        return response.body()?.results ?: emptyList()
    }

    private fun parseFeedResponse(response: Response<StartFeedModulesResponse>): StartFeedModulesResponse {
        if (!response.isSuccessful) {
            throw TvApiException(response.raw())
        }
        // A successful response with an empty body throws NullPointerException here, which is also
        // emitted as an error.
        return response.body()!!
    }

    private fun parseUpdateResponse(response: Response<StartFeedModulesResponse>): StartFeedModulesResponse {
        if (!response.isSuccessful) {
            throw TvApiException(response.raw())
        }
        return response.body()!!
    }

    private fun extractResults(response: StartFeedModulesResponse): List<StartFeedModuleResult> {
        return response.results
    }

    private fun extractUpdateResults(response: StartFeedModulesResponse): List<StartFeedModuleResult> {
        return response.results
    }

    private fun sortAndExtractModules(results: List<StartFeedModuleResult>): List<String> {
        // sortedBy is stable, so priorities 2, 1, 2 for modules A, B, C give B, A, C.
        val sorted = results.sortedBy { it.priority }
        return sorted.map { it.module }
    }

    private fun sortUpdateModules(results: List<StartFeedModuleResult>): List<String> {
        val sorted = results.sortedBy { it.priority }
        return sorted.map { it.module }
    }
}
