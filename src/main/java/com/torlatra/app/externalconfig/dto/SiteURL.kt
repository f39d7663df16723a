/*
 * Carries three strings; @Keep stops code shrinking from removing or renaming its fields.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class SiteURL(
    val broadcast: String,
    val program: String,
    val episode: String
)
