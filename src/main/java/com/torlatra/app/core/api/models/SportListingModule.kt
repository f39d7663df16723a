/*
 * A sport listing module. It passes its common fields on to Module and fixes the type as "Sport
 * listing", so callers never choose it; only the parsed content is added here.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Named arguments match each value to Module's parameter by name, so their order here need not
 * follow Module's.
 */
@Keep
class SportListingModule(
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
    val content: ModuleSportListingV1
) : Module(
    id = id,
    type = "Sport listing",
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
