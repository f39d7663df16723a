/*
 * Keeps only the SCHEMA errors from a validation response and pairs that list with its Gson JSON
 * text in a PulseEventValidation.
 */
package com.oblera.pulse.android.unicorn.network.model.converter

import com.google.gson.Gson
import com.oblera.pulse.android.unicorn.domain.model.PulseEventValidation
import com.oblera.pulse.android.unicorn.network.extensions.getOnlySchemaValidationErrors
import com.oblera.pulse.android.unicorn.network.model.response.PulseEventValidationResponse

internal class PulseValidationResponseConverter :
    ResponseConverter<PulseEventValidationResponse, PulseEventValidation>() {

    override fun convert(response: PulseEventValidationResponse): PulseEventValidation {
        val onlySchemaValidationErrors = response.errors.getOnlySchemaValidationErrors()
        // The text is built from the same filtered errors, so it matches the list passed with it.
        val errorsText = Gson().toJson(response.errors.getOnlySchemaValidationErrors())
        return PulseEventValidation(onlySchemaValidationErrors, errorsText)
    }

}
