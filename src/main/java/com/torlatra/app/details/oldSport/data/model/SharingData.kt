/*
 * Bundles the URL, title and message used together for sharing.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class SharingData(
    val url: String,
    val title: String,
    val message: String,
)
