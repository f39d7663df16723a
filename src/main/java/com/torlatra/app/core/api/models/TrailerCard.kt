/*
 * Carries one trailer with a string id, program slug, title, both images and its URLs.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class TrailerCard(
    val id: String,
    val programSlug: String,
    val title: String,
    val portraitImage: Image,
    val landscapeImage: Image,
    val urls: List<String>
)
