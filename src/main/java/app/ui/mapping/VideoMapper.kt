/*
 * Maps a video to its UI model, and a missing external image stays null.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.Video

fun Video.toUiVideo() = UiVideo (
    id = id,
    providerName = providerName,
    providerId = providerId,
    videoType = videoType,
    title = title,
    externalImage = externalImage?.toImage()
)
