package app.ui.mapping

/**
 * Empty-string defaults let an image be built with no url or provider name.
 */
data class UiExternalImage(
    val url: String = "",
    val providerName: String = ""
)

// The name that the mappers use for UiExternalImage
typealias ExternalImageUi = UiExternalImage
