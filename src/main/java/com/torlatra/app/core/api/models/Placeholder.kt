/*
 * Immutable wrapper for one text value, kept intact during shrinking by @Keep.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Placeholder(
    val text: String
)
