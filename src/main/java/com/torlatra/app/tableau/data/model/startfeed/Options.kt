/*
 * Carries a single schedule date, held as a plain string.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

@Keep
data class Options(
    val scheduleDate: String
)
