/*
 * Builds the domain-facing validation service from a Retrofit service and a response converter
 * that the caller hands in. The pulseEventValidationService getter forwards to a SingletonService
 * whose create wraps both in PulseEventValidationService, exposed only as the
 * PulseEventValidationProvider use-case type.
 */
package com.oblera.pulse.android.unicorn.network.di

import com.oblera.pulse.android.unicorn.di.SingletonProvider
import com.oblera.pulse.android.unicorn.di.SingletonService
import com.oblera.pulse.android.unicorn.domain.model.PulseEventValidation
import com.oblera.pulse.android.unicorn.domain.usecase.PulseEventValidationProvider
import com.oblera.pulse.android.unicorn.network.model.converter.ResponseConverter
import com.oblera.pulse.android.unicorn.network.model.response.PulseEventValidationResponse
import com.oblera.pulse.android.unicorn.network.rest.retrofit.PulseEventValidationRetrofitService
import com.oblera.pulse.android.unicorn.network.rest.service.PulseEventValidationService

class ServiceDiModule(
    private val pulseEventValidationRetrofitService: PulseEventValidationRetrofitService,
    private val pulseEventValidationResponseConverter: ResponseConverter<PulseEventValidationResponse, PulseEventValidation>
) {

    val pulseEventValidationService
        get() = pulseEventValidatorService.get()

    private val pulseEventValidatorService: SingletonProvider<PulseEventValidationProvider>
            = object : SingletonService<PulseEventValidationProvider>() {
        // Both constructor arguments are passed as given, so callers see only the interface and
        // the concrete service can be swapped here alone.
        override fun create(): PulseEventValidationProvider = PulseEventValidationService(
            pulseEventValidationRetrofitService,
            pulseEventValidationResponseConverter
        )
    }
}
