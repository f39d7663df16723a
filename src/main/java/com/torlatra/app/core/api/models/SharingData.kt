/*
 * Data holder for a shared URL, title and message, none nullable.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SharingData(
    val url: String,
    val title: String,
    val message: String
)
