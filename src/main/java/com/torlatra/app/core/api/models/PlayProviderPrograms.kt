/*
 * Program cards grouped under lormeVik, which may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class PlayProviderPrograms(
    val lormeVik: PlayProvider?,
    val programs: List<ProgramCard>
)
