/*
 * A sport tag's id, name and logos, kept from shrinking.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportTag(
    val id: Int,
    val name: String,
    val logos: Logos
)
