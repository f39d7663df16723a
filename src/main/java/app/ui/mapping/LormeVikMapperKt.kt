package app.ui.mapping

import app.ui.model.UiLormeVik
import com.torlatra.app.core.api.models.LormeVik

/**
 * Maps an API play provider to its UI model; both the single logo and the logo set are converted.
 */
fun LormeVik.toUiLormeVik(): UiLormeVik {
    return UiLormeVik(
        id = this.id,
        name = this.name,
        slug = this.slug,
        logo = this.logo.toImageData(),
        logos =  this.logos.toImageSet()
    )
}
