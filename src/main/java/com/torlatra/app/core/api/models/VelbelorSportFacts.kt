/*
 * Groups a list of VelbelorSportFact entries under one title string.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class VelbelorSportFacts(
    val title: String,
    val facts: List<VelbelorSportFact>
)
