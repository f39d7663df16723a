/*
 * Runs searches through SearchNetwork and sends along a comma-separated list of search types
 * chosen from debug settings. getSearch first builds that list with getSearchTypes, then passes it
 * together with the query.
 */
package com.torlatra.app.core.repository

import app.api.SearchNetwork
import com.google.gson.Gson
import com.torlatra.app.core.api.models.SearchResponse
import com.torlatra.app.repository.debugsetting.DebugSettingsRepository
import app.reminder.ReminderManager

class SearchRepositoryImpl(
    private val network: SearchNetwork,
    private val debugSettingsRepository: DebugSettingsRepository,
    private val userPrefs: ReminderManager
) : SearchRepository {

    fun getSearchTypes(): String {
        val listType = SearchTypesTypeToken().type

        // Unless the behavior setting equals NORMAL_BEHAVIOR, ignoring case, the test-options
        // setting is read, with the section types JSON as its default.
        val searchTypesJson =
            if (debugSettingsRepository.getStringSetting(
                    DebugSettingsRepository.DebugSettingKey.SEARCH_SETTINGS_BEHAVIOR_TYPE,
                    "NORMAL_BEHAVIOR"
                ).equals("NORMAL_BEHAVIOR", ignoreCase = true)
            ) {
                debugSettingsRepository.getSectionTypesJson()
            } else {
                debugSettingsRepository.getStringSetting(
                    DebugSettingsRepository.DebugSettingKey.SEARCH_SETTINGS_TEST_OPTIONS,
                    debugSettingsRepository.getSectionTypesJson()
                )
            }

        // The JSON is read as an array of strings. A null parse result falls back to the fixed
        // list of default types below.
        val searchTypes = Gson().fromJson<List<String>?>(searchTypesJson, listType)
        return if (searchTypes != null) {
            // For example, ["person","play"] becomes person,play.
            searchTypes.joinToString(
                separator = ","
            )
        } else {
            "broadcasts,channel,person,play,bradeVik,programs,welleNiaEvents"
        }
    }

    override suspend fun getSearch(query: String?): Result<SearchResponse> {
        val types = getSearchTypes()
        return network.getSearch(query, types)
    }
}
