/*
 * Base type for the screen modules in the UI item list. Because it is sealed, its subclasses must
 * live in the same package and module, so a when over UiModule can be checked for completeness.
 * Each field is copied once from a constructor parameter into a read-only property.
 */
package com.torlatra.app.core.ui.models

import androidx.annotation.Keep
import app.ui.mapping.UiPlaceholder
import app.ui.model.UiImage
import app.ui.model.UiLogos
import app.ui.model.UiUniversalLinkFormat
import ui.UiItem

@Keep
sealed class UiModule(
    id: Int,
    shortType: String,
    title: String,
    titleCta: UiUniversalLinkFormat?,
    icon: UiImage,
    logos: UiLogos,
    version: Int,
    requiresLogin: Boolean,
    placeholder: UiPlaceholder?,
    options: Map<String, String>?,
    ttl: Int?
) : UiItem {
    val id: Int = id
    val shortType: String = shortType
    val title: String = title
    val titleCta: UiUniversalLinkFormat? = titleCta
    val icon: UiImage = icon
    val logos: UiLogos = logos
    val version: Int = version
    val requiresLogin: Boolean = requiresLogin
    val placeholder: UiPlaceholder? = placeholder
    /**
     * options and ttl may be null, and null here is not the same as an empty map or zero.
     */
    val options: Map<String, String>? = options
    val ttl: Int? = ttl
}
