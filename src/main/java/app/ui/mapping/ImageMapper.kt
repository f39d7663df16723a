package app.ui.mapping

import app.ui.model.UiImage
import com.torlatra.app.core.api.models.Image

/**
 * lastModified is kept, so an image with a new timestamp differs from the old one even at the
 * same url.
 */
fun Image.toImageData(): UiImage {
    return UiImage(url = url, isFallback = isFallback, lastModified = lastModified)
}
