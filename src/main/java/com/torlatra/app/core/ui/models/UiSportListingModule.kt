package com.torlatra.app.core.ui.models

import app.ui.mapping.UiPlaceholder
import app.ui.mapping.SportListingModule2
import app.ui.model.UiImage
import app.ui.model.UiLogos
import app.ui.model.UiUniversalLinkFormat
import androidx.annotation.Keep

/**
 * Module providing a list of sport programs
 */
@Keep
class UiSportListingModule(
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
    val content: SportListingModule2,
    val onTitleClick: () -> Unit,
    val onOptionsClick: () -> Unit
) : UiModule(
    id, shortType, title, titleCta, icon, logos,
    version, requiresLogin, placeholder, options, ttl
)
