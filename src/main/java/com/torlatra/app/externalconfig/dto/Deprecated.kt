/*
 * Carries a message, version and title, each nullable and independently absent.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class Deprecated(
    val message: String?,
    val version: String?,
    val title: String?
)
