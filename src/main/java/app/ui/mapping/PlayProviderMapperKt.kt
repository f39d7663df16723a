/*
 * Converts a play provider from the API into the UI model that lists show.
 */
package app.ui.mapping

import app.ui.model.UiPlayProvider
import com.torlatra.app.core.api.models.PlayProvider

/**
 * Maps an API play provider to its UI model; both the single logo and the logo set are converted.
 */
fun PlayProvider.toUiPlayProvider(): UiPlayProvider {
    // Only the images change form; id, name and slug are copied.
    return UiPlayProvider(
        id = this.id,
        name = this.name,
        slug = this.slug,
        logo = this.logo.toImageData(),
        logos =  this.logos.toImageSet()
    )
}
