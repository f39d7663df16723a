/*
 * Holds a video's identifiers, type, title and optional image.
 */
package app.ui.mapping

/**
 * Strings default to empty, and externalImage defaults to null.
 */
data class UiVideo(
    val id: String = "",
    val providerName: String = "",
    val providerId: String = "",
    val videoType: String = "",
    val title: String = "",
    val externalImage: ExternalImageUi? = null
)
