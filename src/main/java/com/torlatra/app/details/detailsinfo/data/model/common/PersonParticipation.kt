package com.torlatra.app.details.detailsinfo.data.model.common

import androidx.annotation.Keep

/**
 * A participation in media production
 *
 * @property role Role in production
 * @property characterName Role character
 */
@Keep
class PersonParticipation(
    val id: Int?,
    val name: String,
    val characterName: String,
    val slug: String,
    val role: String,
    val headshot: Image
)
