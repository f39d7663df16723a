/*
 * Requests the external config with the endpoint's configured version and turns the Retrofit
 * response into the config body or an error.
 */
package app.externalconfig

import app.config.EndpointConfig
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.externalconfig.dto.ExternalConfig
import io.reactivex.Single
import retrofit2.Response

class ExternalConfigNetwork(
    private val api: ExternalConfigApi,
    private val configuration: EndpointConfig
) {
    fun fetchExternalConfig(): Single<ExternalConfig> = api.getExternalConfig(configVersion = configuration.configVersion)
        .map(::parseResponse)

    /**
     * A non-2xx status becomes a TvApiException built from the raw response and fails the Single.
     * A successful response with a null body throws a NullPointerException instead.
     */
    private fun parseResponse(response: Response<ExternalConfig>): ExternalConfig {
        if (!response.isSuccessful) {
            throw TvApiException(response.raw())
        }
        return response.body()!!
    }
}
