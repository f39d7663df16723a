/*
 * Holds an enabled flag plus image, link and text strings.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class SportPartner(
    val enabled: Boolean,
    val image: String,
    val link: String,
    val text: String
)
