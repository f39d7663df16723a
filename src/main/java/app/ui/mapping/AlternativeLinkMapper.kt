/*
 * Maps an API alternative link to its UI form, where a missing Android url falls back to the web
 * url.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.AlternativeLink

fun AlternativeLink.toAlternativeLinkUi(): UiAlternativeLink {
    return UiAlternativeLink(
        name = this.name,
        url = this.url,
        androidUrl = this.androidUrl ?: this.url,
        iosUrl = this.iosUrl
    )
}
