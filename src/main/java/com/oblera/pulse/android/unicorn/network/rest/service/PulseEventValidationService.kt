/*
 * Sends a raw event JSON string for remote validation: the string becomes a UTF-8 JSON request
 * body, the Retrofit service posts it, and the injected converter maps the decoded response to the
 * domain validation model, all inside the base class's provide wrapper.
 */
package com.oblera.pulse.android.unicorn.network.rest.service

import com.oblera.pulse.android.unicorn.domain.model.PulseEventValidation
import com.oblera.pulse.android.unicorn.domain.usecase.PulseEventValidationProvider
import com.oblera.pulse.android.unicorn.network.model.converter.ResponseConverter
import com.oblera.pulse.android.unicorn.network.model.response.PulseEventValidationResponse
import com.oblera.pulse.android.unicorn.network.rest.retrofit.PulseEventValidationRetrofitService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class PulseEventValidationService(
    private val pulseEventValidationRetrofitService: PulseEventValidationRetrofitService,
    private val pulseEventValidationResponseConverter: ResponseConverter<PulseEventValidationResponse, PulseEventValidation>
) : RestService(), PulseEventValidationProvider {

    override suspend fun validate(eventJson: String) = provide {
        val mediaType = "application/json; charset=utf-8".toMediaType()
        // The text is encoded as given, without local parsing.
        val requestBody = eventJson.toRequestBody(mediaType)
        val response = pulseEventValidationRetrofitService.validateEvent(requestBody)
        pulseEventValidationResponseConverter.convert(response)
    }
}
