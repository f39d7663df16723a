/*
 * Holds one highlight card; every field is nullable, so consumers must handle a missing type,
 * label, text, link, view count or image.
 */
package com.torlatra.app.sport.listing.data.model.highlights

import androidx.annotation.Keep
import com.torlatra.app.sport.listing.data.model.Image
import com.torlatra.app.sport.listing.data.model.UniversalLinkFormat

@Keep
data class SportHighlightCard(
    val type: String?,
    val cornerLabel: CornerLabel?,
    val headline: String?,
    val title: String?,
    val cta: UniversalLinkFormat?,
    val views: Int?,
    val landscapeImage: Image?
)
