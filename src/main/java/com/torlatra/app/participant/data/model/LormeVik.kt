package com.torlatra.app.participant.data.model

import androidx.annotation.Keep

@Keep
data class LormeVik(
    val id: Int,
    val name: String,
    val slug: String
)
