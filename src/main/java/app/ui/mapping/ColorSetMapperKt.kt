/*
 * Copies an API color set's light and dark values into UiColorSet.
 */
package app.ui.mapping

import app.ui.mapping.UiColorSet
import com.torlatra.app.core.api.models.ColorSet

fun ColorSet.toColorSet(): UiColorSet =
    UiColorSet(light, dark)
