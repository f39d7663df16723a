/*
 * A start feed module for a play provider. It hands its common fields, including the type as
 * given, on to AbstractModule, and adds only the parsed provider content.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.core.api.models.Placeholder

/**
 * The arguments are positional, so their order must follow AbstractModule's parameters; here
 * options comes before placeholder.
 */
@Keep
class PlayProviderModule(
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
    val content:  PlayProviderContent,
) : AbstractModule(
    id,
    type,
    shortType,
    title,
    titleCta,
    icon,
    version,
    requiresLogin,
    options,
    placeholder,
    ttl
)
