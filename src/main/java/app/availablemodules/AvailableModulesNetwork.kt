/*
 * Wraps a retrofit interface for /modules/available. It sends the app's supported versions as the
 * capabilities query and turns the response into a Single list or a TvApiException.
 */
package app.availablemodules

import com.torlatra.app.Constants
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.prefs.available.AvailableModule
import io.reactivex.Single
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import javax.inject.Inject
import javax.inject.Named

/**
 * Fetches the modules that can be added to the start feed, from the same "LazyBus" retrofit as
 * the module presets.
 */
class AvailableModulesNetwork @Inject constructor(@Named("LazyBus") retrofit: Retrofit) {

    private val api = retrofit.create(AvailableModulesApi::class.java)

    /**
     * Versions are joined with commas and no spaces, so versions a and b are sent as "a,b".
     */
    fun fetchAvailableModules(): Single<List<AvailableModule>> =
        api.fetchAvailableModules(Constants.SupportedVersions.SUPPORTED_VERSIONS.joinToString(",")).map { response ->
            // Any status outside the success range fails with the raw response.
            if (!response.isSuccessful) {
                throw TvApiException(response.raw())
            }
            // A successful response with an empty body yields an empty list, not an error.
            response.body() ?: emptyList()
        }

    interface AvailableModulesApi {
        @GET("/modules/available")
        fun fetchAvailableModules(
            @Query("capabilities") capabilities: String
        ): Single<Response<List<AvailableModule>>>
    }
}
