/*
 * Describes one channel, with a required logo plus light and dark variants.
 */
package com.torlatra.app.details.program.data.model.common

import androidx.annotation.Keep

@Keep
class Channel(
    val id: Int,
    val name: String,
    val slug: String,

    val logo: Image,
    val logos: Logos
)
