/*
 * Holds a non-null list of program cards, kept through code shrinking.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class RecommendedPrograms(
    val programs: List<ProgramCard>
)
