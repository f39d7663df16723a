/*
 * Builds the UI stream model from an API stream. onClickFnc is called once here with the whole
 * stream, and the handler it returns is stored as onClick.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.OnlineChannelStream

fun OnlineChannelStream.toOnlineChannelStream(
    onClickFnc: (OnlineChannelStream) -> () -> Unit
): UiOnlineChannelStream {
    return UiOnlineChannelStream(
        id = id,
        name = name,
        slug = slug,
        url = url,
        startTime = startTime,
        endTime = endTime,
        logos = logos.toImageSet(),
        onClick = onClickFnc(this)
    )
}
