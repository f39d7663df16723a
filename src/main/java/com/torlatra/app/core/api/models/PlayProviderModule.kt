package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Fixes the module type passed to Module as "LormeVik", so callers never pick it; only the
 * parsed content payload is added here.
 */
@Keep
class PlayProviderModule(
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
    val content: ModulePlayProviderV1
) : Module(
    id,
    "LormeVik",
    shortType,
    title,
    titleCta,
    icon,
    logos,
    version,
    requiresLogin,
    placeholder,
    options,
    ttl
)
