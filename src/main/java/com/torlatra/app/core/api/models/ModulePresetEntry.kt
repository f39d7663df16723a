/*
 * Pairs a module name string with an integer priority value.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModulePresetEntry(
    val module: String,
    val priority: Int
)
