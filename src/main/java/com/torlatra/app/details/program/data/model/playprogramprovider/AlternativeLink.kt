/*
 * Gives one extra named link, with optional Android and iOS URLs.
 */
package com.torlatra.app.details.program.data.model.playprogramprovider

import androidx.annotation.Keep

@Keep
class AlternativeLink(
    val name: String,
    val url: String,

    val androidUrl: String?,
    val iosUrl: String?
)
