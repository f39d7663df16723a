/*
 * Holds the url, title and message to share.
 */
package app.ui.mapping

/**
 * All three fields default to empty strings.
 */
data class UiSharingData(
    val url: String = "",
    val title: String = "",
    val message: String = ""
)
