/*
 * One odds choice: an id and a Float value, plus a label and a UniversalLinkFormat clickout link,
 * each of which may be null.
 */
package com.torlatra.app.details.detailsinfo.data.model.sportevent

import androidx.annotation.Keep
import com.torlatra.app.details.detailsinfo.data.model.common.UniversalLinkFormat

@Keep
class OddsOption(
    val id: String,
    val value: Float,
    val label: String?,
    val clickoutLink: UniversalLinkFormat?,
)
