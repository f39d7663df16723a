/*
 * Maps API logos to UI logos, leaving absent variants null.
 */
package app.ui.mapping

import app.ui.model.UiLogos
import com.torlatra.app.core.api.models.Logos

fun Logos.toImageSet(): UiLogos = UiLogos(
    light = light?.toImageData(),
    dark = dark?.toImageData()
)
