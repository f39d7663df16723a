/*
 * Holds a page's name, slug and two description texts for display.
 */
package app.ui.model

import androidx.compose.runtime.Stable

/**
 * A plain class rather than a data class, so equality is by reference.
 */
@Stable
class UiPageMeta(
    val name: String,
    val slug: String,
    val description: String,
    val metaDescription: String
) {
    companion object
}
