/*
 * Wraps a single url string, kept intact through shrinking by @Keep.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class SvtPlayLogo(
    val url: String
)
