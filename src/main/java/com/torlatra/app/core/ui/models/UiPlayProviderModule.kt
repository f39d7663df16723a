/*
 * Adds provider content and two click handlers to the fields UiModule already takes. The base
 * constructor is called with named arguments, so this parameter list need not follow UiModule's
 * order.
 */
package com.torlatra.app.core.ui.models

import androidx.annotation.Keep
import app.ui.mapping.PlayProviderModule2
import app.ui.mapping.UiPlaceholder
import app.ui.model.UiImage
import app.ui.model.UiLogos
import app.ui.model.UiUniversalLinkFormat

/**
 * Module carrying PlayProviderModule2 content. onTitleClick and onOptionsClick are non-null, so
 * every instance must supply a handler, even a no-op one.
 */
@Keep
class UiPlayProviderModule(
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
    ttl: Int?,
    content: PlayProviderModule2,
    val onTitleClick: (() -> Unit),
    val onOptionsClick: (() -> Unit),
) : UiModule(
    id = id,
    shortType = shortType,
    title = title,
    titleCta = titleCta,
    icon = icon,
    logos = logos,
    version = version,
    requiresLogin = requiresLogin,
    placeholder = placeholder,
    options = options,
    ttl = ttl
) {
    /**
     * Set once from the constructor parameter and read-only afterwards, just as a val in the
     * parameter list would be.
     */
    val content: PlayProviderModule2 = content
}
