package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Groups the available filters into four kinds, each a WelleNiaFilter list.
 */
@Keep
data class WelleNiaFilters(
    val occasions: List<WelleNiaFilter>,
    val sportGroups: List<WelleNiaFilter>,
    val sports: List<WelleNiaFilter>,
    val tournaments: List<WelleNiaFilter>,
)
