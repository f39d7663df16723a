/*
 * Pairs a required ad server string with a required integer member number.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class Ads(
    val adServer: String,
    val appNexusMember: Int
)
