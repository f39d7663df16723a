/*
 * Declares the Retrofit GET that loads the Android external config and sends the config version as
 * the configv query parameter.
 */
package app.externalconfig

import com.torlatra.app.externalconfig.dto.ExternalConfig
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ExternalConfigApi {
    @GET("/config?os=android&version=omega")
    fun getExternalConfig(@Query("configv") configVersion: String): Single<Response<ExternalConfig>>
}
