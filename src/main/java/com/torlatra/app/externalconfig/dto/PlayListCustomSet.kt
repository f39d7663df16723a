/*
 * Holds a url string and an append string, both required and non-null.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class PlayListCustomSet(
    val url: String,
    val append: String,
)
