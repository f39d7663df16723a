/*
 * Wraps one url string in a type kept from code shrinking.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class Url(
        val url: String
)
