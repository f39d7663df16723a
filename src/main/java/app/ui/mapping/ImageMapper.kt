package app.ui.mapping

import app.ui.model.UiImage
import com.torlatra.app.core.api.models.Image

/**
 * lastModified is passed as version, so an image with a new timestamp gets a new version even at
 * the same url.
 */
fun Image.toImageData(): UiImage {
    return UiImage(url = url, isFallback = isFallback, version = lastModified)
}
