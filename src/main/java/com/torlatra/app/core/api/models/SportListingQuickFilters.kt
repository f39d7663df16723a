/*
 * A sport listing's quick filters, held as one flat list.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
class SportListingQuickFilters(
    val filters: List<SportListingFilter>,
)
