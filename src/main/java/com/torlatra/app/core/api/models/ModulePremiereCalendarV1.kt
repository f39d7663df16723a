/*
 * Holds the list of premieres that a premiere calendar module carries.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModulePremiereCalendarV1(
    val premieres: List<Premiere>
)
