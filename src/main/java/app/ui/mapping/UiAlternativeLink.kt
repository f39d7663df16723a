/*
 * Holds a named link with optional Android- and iOS-specific URLs.
 */
package app.ui.mapping

data class UiAlternativeLink(
	val name: String = "",
	val url: String = "",
	val androidUrl: String? = null,
	val iosUrl: String? = null,
)
