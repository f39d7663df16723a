/*
 * Data holder for a module's ids, types, text, icon, logos and login requirement.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ShortModule(
    val id: Int,
    val type: String,
    val shortType: String,
    val title: String,
    val description: String,
    val icon: Image,
    val logos: Logos,
    val requiresLogin: Boolean
)
