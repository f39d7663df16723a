/*
 * Light and dark logo images for a channel or provider; either may be null, so readers must check
 * each.
 */
package com.torlatra.app.details.detailsinfo.data.model.common

import androidx.annotation.Keep

@Keep
class Logos(
    val light: Image?,
    val dark: Image?
)
