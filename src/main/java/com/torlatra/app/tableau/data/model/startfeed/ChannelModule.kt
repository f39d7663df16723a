package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.core.api.models.Placeholder

/**
 * Passes every shared field straight to AbstractModule; only content is its own.
 */
@Keep
class ChannelModule(
    id: Int,
    type: String,
    shortType: String,
    title: String,
    titleCta: UniversalLinkFormat?,
    icon: Image?,
    version: Int,
    requiresLogin: Boolean,
    options: Options?,
    placeholder: Placeholder?,
    ttl: Int?,
    val content: ChannelContent
) : AbstractModule(
    id = id,
    type = type,
    shortType = shortType,
    title = title,
    titleCta = titleCta,
    icon = icon,
    version = version,
    requiresLogin = requiresLogin,
    options = options,
    placeholder = placeholder,
    ttl = ttl
)
