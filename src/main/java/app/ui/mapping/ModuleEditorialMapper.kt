/*
 * Maps an API editorial module to its UI model, converting both images and the optional CTA.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.ModuleEditorialV1

/**
 * The caller's factory runs once here, and the lambda it returns becomes onMoreClick.
 */
fun ModuleEditorialV1.toUiEditorial(onMoreClickFnc: (ModuleEditorialV1) -> (() -> Unit)) = UiModuleEditorialV1(
    headline = this.headline,
    text = this.text,
    portraitImage = this.portraitImage.toImageData(),
    landscapeImage = this.landscapeImage?.toImageData(),

    webLink = this.webLink,
    androidLink = this.androidLink,
    iosLink = this.iosLink,

    buttonLabel = this.buttonLabel,
    cta = this.cta?.map(),
    onMoreClick = onMoreClickFnc(this),
)
