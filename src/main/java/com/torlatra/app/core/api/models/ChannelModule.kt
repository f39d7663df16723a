/*
 * Wraps a channel schedule as a Module by passing every shared field straight to the Module
 * constructor, with type always fixed to "Channel".
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Only content becomes a property declared here; the other parameters exist just to build the
 * Module superclass.
 */
@Keep
class ChannelModule constructor(
    id: Int,
    shortType: String,
    title: String,
    titleCta: UniversalLinkFormat?,
    icon: Image,
    logos: Logos,
    version: Int,
    requiresLogin: Boolean,
    placeholder: Placeholder?,
    options: Map<String, String>?,
    ttl: Int?,
    val content: ModuleChannelScheduleV2
) : Module(
    id = id,
    type = "Channel",
    shortType = shortType,
    title = title,
    titleCta = titleCta,
    icon = icon,
    logos = logos,
    version = version,
    requiresLogin = requiresLogin,
    placeholder = placeholder,
    options = options,
    ttl = ttl,
)
