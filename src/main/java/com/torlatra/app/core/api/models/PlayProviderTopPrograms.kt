/*
 * Wraps a list of ExtendedTopProgram entries, kept from shrinking.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class PlayProviderTopPrograms(
    val programs: List<ExtendedTopProgram>
)
