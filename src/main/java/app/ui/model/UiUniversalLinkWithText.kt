/*
 * Pairs a display text with the universal link it opens.
 */
package app.ui.model

data class UiUniversalLinkWithText(
    val text: String,
    val cta: UiUniversalLinkFormat
)
