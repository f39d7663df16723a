/*
 * Holds three required, non-null strings labelled today, single and many.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class Days(
    val today: String,
    val single: String,
    val many: String
)
