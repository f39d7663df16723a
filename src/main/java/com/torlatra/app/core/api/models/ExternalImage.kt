/*
 * Pairs an image URL with the name of its provider.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ExternalImage(
    val url: String,
    val providerName: String,
)
