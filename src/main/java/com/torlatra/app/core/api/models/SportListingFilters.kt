/*
 * All sport listing filters, split into occasions, sport groups, sports and tournaments.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportListingFilters(
    val occasions: List<SportListingFilter>,
    val sportGroups: List<SportListingFilter>,
    val sports: List<SportListingFilter>,
    val tournaments: List<SportListingFilter>,
)
