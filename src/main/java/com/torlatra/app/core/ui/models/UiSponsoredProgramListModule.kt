package com.torlatra.app.core.ui.models

import app.ui.mapping.UiPlaceholder
import app.ui.mapping.ProgramListModule
import app.ui.model.UiImage
import app.ui.model.UiLogos
import app.ui.model.UiUniversalLinkFormat
import androidx.annotation.Keep

/**
 * Module providing a list of sponsored Program Components.
 */
@Keep
class UiSponsoredProgramListModule(
    id: Int,
    shortType: String,
    title: String,
    titleCta: UiUniversalLinkFormat?,
    icon: UiImage,
    logos: UiLogos,
    version: Int,
    requiresLogin: Boolean,
    placeholder: UiPlaceholder?,
    options: Map<String, String>?,
    ttl: Int?,
    val content: ProgramListModule
) : UiModule(
    id, shortType, title, titleCta, icon, logos, version, requiresLogin, placeholder, options, ttl
)
