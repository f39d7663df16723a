/*
 * Holds the parts of a universal link; every property has a default, so each argument is optional.
 */
package app.ui.model

data class UiUniversalLinkFormat(
    val type: String = "",
    val id: String? = null,
    val slug: String? = null,
    val providerName: String? = null,
    val providerId: String? = null,
    val url: String? = null,
    val filters: Map<String, String>? = null

)
