/*
 * Holds a channel schedule module for display. The shared module fields go straight to UiModule,
 * and the schedule content and the two click callbacks are kept here.
 */
package com.torlatra.app.core.ui.models

import androidx.annotation.Keep
import app.ui.mapping.ChannelSchedule
import app.ui.mapping.UiPlaceholder
import app.ui.model.UiImage
import app.ui.model.UiLogos
import app.ui.model.UiUniversalLinkFormat

@Keep
class UiChannelModule(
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
    content: ChannelSchedule,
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
     * The property is declared in the body rather than as a constructor val, but it is still
     * assigned once and is read-only.
     */
    val content: ChannelSchedule = content
}
