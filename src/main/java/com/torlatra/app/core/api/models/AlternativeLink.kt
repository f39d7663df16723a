/*
 * Holds a named link with a general URL and optional Android and iOS URLs.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class AlternativeLink (
    val name: String,
    val url: String,
    val androidUrl: String?, val iosUrl: String?
    
)
