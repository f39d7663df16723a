/*
 * Same nullable message, version and title shape as Deprecated, in a separate type.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class Disabled(
    val message: String?,
    val version: String?,
    val title: String?
)
