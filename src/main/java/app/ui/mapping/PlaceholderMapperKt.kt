/*
 * Wraps an API placeholder's text in the UI placeholder model.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.Placeholder

fun Placeholder.toPlaceholder(): UiPlaceholder {
    return UiPlaceholder(text = text)
}
