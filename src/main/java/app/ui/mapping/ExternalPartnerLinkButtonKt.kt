/*
 * Maps an API partner link button to its UI model, with converted logos and call-to-action link.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.ExternalPartnerLinkButton

internal fun ExternalPartnerLinkButton.toUiExternalPartnerLink(
    onExternalPartnerLinkClickFnc: (ExternalPartnerLinkButton) -> () -> Unit
): UiExternalPartnerLinkButton {
    // The click factory runs here, so onClick holds a handler already bound to this button.
    return UiExternalPartnerLinkButton(
        name = name,
        title = title,
        subTitle = subTitle,
        logos = logos?.toImageSet(),
        cta = UniversalLinkFormatMapper.map(cta),
        onClick = onExternalPartnerLinkClickFnc(this)
    )
}
