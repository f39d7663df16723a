/*
 * Holds a play provider's id, name, slug and images for the UI.
 */
package app.ui.model

/**
 * Same shape and defaults as UiChannel, but a separate type.
 */
data class UiPlayProvider(
    val id: Int = 0,
    val name: String = "",
    val slug: String = "",
    val logo: UiImage = UiImage(),
    val logos: UiLogos = UiLogos()
) {
    /**
     * Empty; a target for companion extensions.
     */
    companion object
}
