/*
 * Converts an API Channel into a UiChannel, turning its logo and logos into UI image types.
 */
package app.ui.mapping

import app.ui.model.UiChannel
import com.torlatra.app.core.api.models.Channel

fun Channel.toChannelItem(): UiChannel = UiChannel(
    id = id,
    name = name,
    slug = slug,
    logo = logo.toImageData(),
    logos = logos.toImageSet()
)
