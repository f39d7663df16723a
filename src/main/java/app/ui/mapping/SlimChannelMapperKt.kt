/*
 * Maps a channel to UiSlimChannel, converting its logos through toImageSet.
 */
package app.ui.mapping

import app.ui.model.UiSlimChannel
import com.torlatra.app.core.api.models.SlimChannel

fun SlimChannel.toSlimChannel(): UiSlimChannel =
    UiSlimChannel(
        id,
        name,
        slug,
        logos.toImageSet(),
    )
