/*
 * Builds a start-feed module whose content is an EditorialContent, passing every shared field
 * unchanged to AbstractModule.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.core.api.models.Placeholder

@Keep
class EditorialModule(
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
    val content: EditorialContent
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
