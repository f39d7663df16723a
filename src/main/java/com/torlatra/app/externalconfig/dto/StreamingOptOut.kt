/*
 * Pairs a key string with a name string, neither nullable.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class StreamingOptOut(
    val key: String,
    val name: String
)
