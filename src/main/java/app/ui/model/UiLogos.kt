/*
 * Light and dark logo variants, each nullable and null unless set.
 */
package app.ui.model

data class UiLogos(
    val light: UiImage? = null,
    val dark: UiImage? = null
) {
    companion object
}
