/*
 * The modules of a sport listing for one schedule date.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportListingModules(
    val scheduleDate: String,
    val modules: List<Module>,
)
