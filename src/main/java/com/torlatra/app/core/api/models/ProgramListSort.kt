/*
 * An immutable sort option with identifier, title and url, kept through code shrinking.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ProgramListSort(
    val identifier: String,
    val title: String,
    val url: String
)
