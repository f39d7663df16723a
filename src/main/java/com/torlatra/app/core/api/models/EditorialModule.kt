/*
 * Builds a Module whose type is always "Editorial", passing every other constructor argument
 * except content to Module's constructor. content is the only property this class adds, and as a
 * plain class it gets no generated equals or copy.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
class EditorialModule(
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
    val content: ModuleEditorialV1) :
    Module(id, type = "Editorial", shortType, title, titleCta, icon, logos, version, requiresLogin, placeholder, options, ttl)
