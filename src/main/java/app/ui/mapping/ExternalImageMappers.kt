/*
 * Copies an API external image's url and provider name into UiExternalImage.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.ExternalImage

fun ExternalImage.toImage() = UiExternalImage(
    url = url,
    providerName = providerName,
)
