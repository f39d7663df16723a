package com.torlatra.app.sport.listing.data.model

import androidx.annotation.Keep

/**
 * Unlike the programme-details LormeVik, id is a Long and url may be null.
 */
@Keep
data class LormeVik(
    val id: Long,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Logos,
    val url: String?
)
