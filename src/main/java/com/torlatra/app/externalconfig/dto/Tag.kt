/*
 * Mutable tag holder with text and color, plus optional days, day count and start and end times.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class Tag(
        var text: String,
        var color: String,
        var days: Days?,
        var numberofdays: Numberofdays?,
        var startTime: Time?,
        var endTime: Time?,
)
