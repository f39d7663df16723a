/*
 * Holds a button's name, title and required cta link; subTitle and logos may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ExternalPartnerLinkButton(
    val name: String,
    val title: String,
    val subTitle: String?,
    val logos: Logos?,
    val cta: UniversalLinkFormat,
)
