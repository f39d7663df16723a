/*
 * Keeps only the validation errors whose quality type is SCHEMA, in their original order.
 */
package com.oblera.pulse.android.unicorn.network.extensions

import com.oblera.pulse.android.unicorn.domain.model.PulseEventValidationError

private const val JSON_SCHEMA_QUALITY_TYPE = "SCHEMA"

internal fun List<PulseEventValidationError>.getOnlySchemaValidationErrors() =
    this.filter { it.qualityType == JSON_SCHEMA_QUALITY_TYPE }
