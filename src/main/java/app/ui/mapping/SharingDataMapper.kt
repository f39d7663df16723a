/*
 * Copies an API SharingData's url, title and message into a UiSharingData.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.SharingData

fun SharingData.toSharingData(): UiSharingData {
    return UiSharingData(
        url = url,
        title = title,
        message = message
    )
}
