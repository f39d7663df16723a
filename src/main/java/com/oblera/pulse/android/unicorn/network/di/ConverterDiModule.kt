/*
 * Exposes two response converters: one turns a PulseEventResponse into a list of PulseEvent, the
 * other turns a PulseEventValidationResponse into a PulseEventValidation. Each public property
 * forwards to a private provider at read time, so two reads return two distinct converter objects.
 */
package com.oblera.pulse.android.unicorn.network.di

import com.oblera.pulse.android.unicorn.di.SingletonProvider
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent
import com.oblera.pulse.android.unicorn.domain.model.PulseEventValidation
import com.oblera.pulse.android.unicorn.network.model.converter.PulseEventResponseConverter
import com.oblera.pulse.android.unicorn.network.model.converter.PulseValidationResponseConverter
import com.oblera.pulse.android.unicorn.network.model.converter.ResponseConverter
import com.oblera.pulse.android.unicorn.network.model.response.PulseEventResponse
import com.oblera.pulse.android.unicorn.network.model.response.PulseEventValidationResponse

class ConverterDiModule {

    /**
     * This is a getter, not an initializer, because the provider below is only read on access,
     * after construction has set it; an initializer here would run before that field exists.
     */
    val eventResponseConverter
        get() = eventResponseConverterProvider.get()

    /**
     * NetworkDiModule reads this when it builds ServiceDiModule.
     */
    val pulseValidationResponseConverter
        get() = pulseEventValidationResponseConverter.get()

    // Plain providers: every call builds a new converter
    private val eventResponseConverterProvider: SingletonProvider<ResponseConverter<PulseEventResponse, List<PulseEvent>>>
            = object : SingletonProvider<ResponseConverter<PulseEventResponse, List<PulseEvent>>> {
        override fun get(): ResponseConverter<PulseEventResponse, List<PulseEvent>> =
            PulseEventResponseConverter()
    }

    private val pulseEventValidationResponseConverter: SingletonProvider<ResponseConverter<PulseEventValidationResponse, PulseEventValidation>>
            = object : SingletonProvider<ResponseConverter<PulseEventValidationResponse, PulseEventValidation>> {
        override fun get(): ResponseConverter<PulseEventValidationResponse, PulseEventValidation> =
            PulseValidationResponseConverter()
    }
}
