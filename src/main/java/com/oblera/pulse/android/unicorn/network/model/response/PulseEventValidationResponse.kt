/*
 * Wraps the list of event validation errors carried in a response.
 */
package com.oblera.pulse.android.unicorn.network.model.response

import com.oblera.pulse.android.unicorn.domain.model.PulseEventValidationError

data class PulseEventValidationResponse(
    val errors: List<PulseEventValidationError>
)
