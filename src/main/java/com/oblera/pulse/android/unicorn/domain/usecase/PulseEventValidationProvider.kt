package com.oblera.pulse.android.unicorn.domain.usecase

import com.oblera.pulse.android.unicorn.domain.model.PulseEventValidation

/**
 * A mediator for validating events.
 */
interface PulseEventValidationProvider {
    /**
     * Validate a JSON representation of pulse event.
     *
     * @param eventJson - The pulse event in JSON.
     *
     * @return An event representation if event was correct or a reason of the errors in failed case.
     */
    suspend fun validate(eventJson: String) : PulseEventValidation
}
