package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Always reports the fixed type name "Sponsored program list".
 */
@Keep
class SponsoredProgramListModule(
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
    content: ModuleProgramListV1,
) : Module(
    id,
    "Sponsored program list",
    shortType,
    title,
    titleCta,
    icon,
    logos,
    version,
    requiresLogin,
    placeholder,
    options,
    ttl,
) {
    /**
     * The module's program list content.
     */
    val content: ModuleProgramListV1 = content
}
