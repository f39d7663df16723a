/*
 * Channel UI model; every field has a default, so UiChannel() builds a blank instance.
 */
package app.ui.model

data class UiChannel(
    val id: Int = 0,
    val name: String = "",
    val slug: String = "",
    val logo: UiImage = UiImage(),
    val logos: UiLogos = UiLogos()
) {
    companion object
}
