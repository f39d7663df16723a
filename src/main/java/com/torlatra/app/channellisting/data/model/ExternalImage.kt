/*
 * Pairs an external image URL with a provider name.
 */
package com.torlatra.app.channellisting.data.model

import androidx.annotation.Keep

@Keep
data class ExternalImage(val url: String, val providerName: String)
