/*
 * Pairs the eleven shared module fields, passed on unchanged to AbstractModule, with sport card
 * content.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

import com.torlatra.app.core.api.models.UniversalLinkFormat

import com.torlatra.app.core.api.models.Placeholder

/**
 * Arguments reach AbstractModule by position, so they must follow its parameter order.
 */
@Keep
class SportModule(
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
    val content: SportContent
) : AbstractModule(
    id, type, shortType, title, titleCta, icon, version, requiresLogin, options, placeholder, ttl
)
