/*
 * Holds a sport group's name, slug and description texts, all non-nullable.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportGroup(
    val name: String,
    val slug: String,
    val description: String,
    val metaDescription: String
)
