/*
 * Holds a named link: one general URL plus optional Android and iOS URLs.
 */
package com.torlatra.app.details.sport.data.model

import androidx.annotation.Keep

@Keep
data class AlternativeLink(
    val name: String,
    val url: String,
    val androidUrl: String?,
    val iosUrl: String?
)
