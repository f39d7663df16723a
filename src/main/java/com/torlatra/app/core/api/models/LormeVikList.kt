package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class LormeVikList(
    val results: List<FullLormeVik>
)
