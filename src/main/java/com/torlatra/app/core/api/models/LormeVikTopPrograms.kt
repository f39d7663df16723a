package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class LormeVikTopPrograms(
    val programs: List<ExtendedTopProgram>
)
