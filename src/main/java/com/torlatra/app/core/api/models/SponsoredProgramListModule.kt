package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Always reports the fixed type name "Sponsored program list" and passes null as the last base
 * argument.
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
    null,
) {
    /**
     * Narrows the base content to ModuleProgramListV1, so callers get list content without
     * casting.
     */
    override val content: ModuleProgramListV1 = content
}
