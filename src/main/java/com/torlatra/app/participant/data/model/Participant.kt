/*
 * Describes a person with an optional birth year and headshot, biography text, and the broadcasts
 * they appear in, each embedding its own channel and images.
 */
package com.torlatra.app.participant.data.model

import androidx.annotation.Keep

/**
 * roles is a single String, while knownFor is a list.
 */
@Keep
class Participant(
     val id: Int,
     val name: String,
     val slug: String,
     val roles: String,

    val birthYear: Int?,
    val birthCountry: String,
    val knownFor: List<String>,
    val biographyIntro : String,
    val biography: String,
    val headshot: Image?,
    val broadcasts: List<Broadcast>
)
