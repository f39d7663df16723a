/*
 * Sealed base for module models with shared identity, display and login fields, where CTA,
 * placeholder, options and ttl may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Being sealed, subclasses must sit in this package and module.
 */
@Keep
sealed class Module(
    val id: Int,
    val type: String,
    val shortType: String,
    val title: String,
    val titleCta: UniversalLinkFormat?,
    val icon: Image,
    val logos: Logos,
    val version: Int,
    val requiresLogin: Boolean,
    val placeholder: Placeholder?,
    val options: Map<String, String?>?,
    val ttl: Int?
)
