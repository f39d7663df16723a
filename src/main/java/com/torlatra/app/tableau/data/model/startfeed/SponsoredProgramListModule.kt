/*
 * Pairs the eleven shared module fields, passed on to AbstractModule, with sponsored program list
 * content.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

import com.torlatra.app.core.api.models.UniversalLinkFormat

import com.torlatra.app.core.api.models.Placeholder

/**
 * Arguments reach AbstractModule by position, so a change to its parameter order must be matched
 * here.
 */
@Keep
class SponsoredProgramListModule(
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
    val content: SponsoredProgramListContent
) : AbstractModule(
    id, type, shortType, title, titleCta, icon, version, requiresLogin, options, placeholder, ttl
)
