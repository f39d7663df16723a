/*
 * Pairs a list of validation errors with a JSON string.
 */
package com.oblera.pulse.android.unicorn.domain.model

data class PulseEventValidation(val errors: List<PulseEventValidationError>,
                                val jsonString: String)
