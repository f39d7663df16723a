/*
 * Wraps a list of string-to-string maps, which the constructor defaults to empty.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class LiveChannelLinks(
    val urls: List<Map<String, String>> = emptyList()
)
