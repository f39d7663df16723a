/*
 * The two layouts are singleton objects under a sealed class, so a when over LayoutType needs no
 * else branch.
 */
package app.ui.layout

import androidx.compose.runtime.staticCompositionLocalOf

/** The layout a screen is drawn in: one column on a phone (Compact) or wide (Expanded). */
sealed class LayoutType {
    object Compact : LayoutType()
    object Expanded : LayoutType()
}

/** The layout type of the screen being composed; the hosting fragment provides it. */
val LocalLayoutType = staticCompositionLocalOf<LayoutType> { LayoutType.Compact }
