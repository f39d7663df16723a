/*
 * Holds a sport highlight card for display; every content field is nullable, and the click action
 * defaults to doing nothing.
 */
package app.ui.mapping

import app.ui.model.UiImage
import app.ui.model.UiUniversalLinkFormat

data class UiSportHighlightCard(
    val type: String?,
    val labelText: String?,
    val headline: String?,
    val title: String?,
    val cta: UiUniversalLinkFormat?,
    val views: Int?,
    val thumbnail: UiImage?,
    val onClick: () -> Unit = {}
)
