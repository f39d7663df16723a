/*
 * UI data for an editorial module: headline, text, images, per-platform links, a button label, an
 * optional call to action and a more-click callback.
 */
package app.ui.mapping

import app.ui.model.UiImage
import app.ui.model.UiUniversalLinkFormat

data class UiModuleEditorialV1(
    val headline: String,
    val text: String,
    val portraitImage: UiImage,
    val landscapeImage: UiImage?,
    val webLink: String,
    val androidLink: String,
    val iosLink: String,
    val buttonLabel: String,
    val cta: UiUniversalLinkFormat?,
    val onMoreClick: () -> Unit,
)
