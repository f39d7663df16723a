/*
 * Wraps a single string field in a type kept from code shrinking.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class Time(
        val field: String
)
