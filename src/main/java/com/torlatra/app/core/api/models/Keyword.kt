/*
 * Name, slug and type value whose Int id may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Keyword(
    val id: Int?,
    val name: String,
    val slug: String,
    val type: String,
)
