/*
 * Holds a list of string results, kept intact by code shrinking.
 */
package com.torlatra.app.repository.user

import androidx.annotation.Keep

@Keep
data class ModuleIds(
    val results: List<String>
)
