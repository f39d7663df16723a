/*
 * Editorial card with headline, text, images, web, Android and iOS links and a label; only the
 * landscape image and cta may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModuleEditorialV1(
    val headline: String,
    val text: String,
    val portraitImage: Image,
    val landscapeImage: Image?,
    val webLink: String,
    val androidLink: String,
    val iosLink: String,
    val buttonLabel: String,
    val cta: UniversalLinkFormat?
)
