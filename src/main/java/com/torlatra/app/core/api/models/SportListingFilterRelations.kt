/*
 * The slugs of related occasions, sport groups, sports and tournaments, with one list for each.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportListingFilterRelations(
    val occasionSlugs: List<String>,
    val sportGroupSlugs: List<String>,
    val sportSlugs: List<String>,
    val tournamentSlugs: List<String>,
)
