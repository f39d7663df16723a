/*
 * Declares the Retrofit call that posts a raw request body to the validation endpoint.
 */
package com.oblera.pulse.android.unicorn.network.rest.retrofit

import com.oblera.pulse.android.unicorn.network.model.response.PulseEventValidationResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PulseEventValidationRetrofitService {

    /**
     * Asks for a plain-text reply; the body's own media type supplies the JSON content type of the
     * request.
     */
    @Headers("Accept: text/plain; charset=utf-8")
    @POST("/api/v1/validate")
    suspend fun validateEvent(@Body requestBody: RequestBody): PulseEventValidationResponse
}
