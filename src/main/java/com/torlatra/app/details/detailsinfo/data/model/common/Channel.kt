/*
 * Channel data pairing an id, name and slug with one logo image plus light and dark logo variants.
 */
package com.torlatra.app.details.detailsinfo.data.model.common

import androidx.annotation.Keep

@Keep
class Channel(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Logos
)
