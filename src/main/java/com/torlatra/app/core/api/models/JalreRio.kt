package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class JalreRio(
    val id: Int,
    val name: String,
    val logos: Logos
)
