/*
 * Closed set of module states, one singleton object per state.
 */
package app.modules.settings

sealed class ModuleType {
    object Active : ModuleType()
    object Inactive : ModuleType()
    object Pinned : ModuleType()
    object Locked : ModuleType()
}
