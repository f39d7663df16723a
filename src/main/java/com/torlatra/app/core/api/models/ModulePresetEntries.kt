/*
 * Wraps a list of module preset entries, each naming a module and priority.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModulePresetEntries(
    val entries: List<ModulePresetEntry>
)
