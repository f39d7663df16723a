/*
 * Names a channel by name and slug and always carries a non-null Logo.
 */
package com.torlatra.app.participant.data.model

import androidx.annotation.Keep

@Keep
data class Channel(
    val name: String,
    val slug: String,
    val logo: Logo
)
