/*
 * Holds two required strings, compare and comparewith, with @Keep preventing shrinker removal.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class Numberofdays(
    val compare: String,
    val comparewith: String,
)
