/*
 * Holds a slice of PersonProgramCard entries with its offset, limit, sort identifier, availability
 * flag and two result counts.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class PersonProgramList(
    val sortIdentifier: String,
    val offset: Int,
    val limit: Int,
    val availableNow: Boolean,
    val totalResults: Int,
    val filteredResults: Int,
    val programs: List<PersonProgramCard>
)
