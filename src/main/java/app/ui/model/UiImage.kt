/*
 * Image UI model; the defaults are an empty url, isFallback false and lastModified zero.
 */
package app.ui.model

data class UiImage(
    val url: String = "",
    val isFallback: Boolean = false,
    val lastModified: Int = 0
) {
    companion object
}
