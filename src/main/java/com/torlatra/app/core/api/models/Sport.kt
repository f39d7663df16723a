/*
 * Plain record of a sport: its name, slug and two description texts.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Sport(
    val name: String,
    val slug: String,
    val description: String,
    val metaDescription: String,
)
