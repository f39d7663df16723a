package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class LormeVikPrograms(
    val lormeVik: LormeVik?,
    val programs: List<ProgramCard>
)
