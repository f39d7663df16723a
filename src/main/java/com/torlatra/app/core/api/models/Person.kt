/*
 * Immutable value for a person's profile: biography text, headshot, broadcasts, and a program list
 * with its sort options.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Only birthYear and analyticsData are nullable, so every other field must be supplied.
 */
@Keep
data class Person(
    val id: Int,
    val name: String,
    val slug: String,
    val roles: String,
    val birthYear: Int?,
    val birthCountry: String,
    val knownFor: List<String>,
    val biographyIntro: String,
    val biography: String,
    val headshot: Image,
    val broadcasts: List<Broadcast>,
    val programListSorts: List<ProgramListSort>,
    val programList: PersonProgramList,
    val analyticsData: AnalyticsData?
)
