/*
 * Immutable value of an Int id with slug, type, name, title and description strings.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Label (
    val id: Int,
    val slug: String,
    val type: String,
    val name: String,
    val title: String,
    val description: String,
)
