/*
 * Describes one program by id, slug, title, type and description, with both a standard and a
 * landscape image.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ExtendedTopProgram(
    val description: String,
    val image: Image,
    val landscapeImage: Image,
    val type: String,
    val id: Int,
    val slug: String,
    val title: String,
)
