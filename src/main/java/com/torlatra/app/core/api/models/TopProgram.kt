/*
 * Carries one program's type, numeric id, slug and title.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class TopProgram(
    val type: String,
    val id: Int,
    val slug: String,
    val title: String
)
