/*
 * Optional light and dark variants of an Image; either may be null.
 */
package com.torlatra.app.details.sport.data.model

import androidx.annotation.Keep

@Keep
data class Logos(
    val light: Image?,
    val dark: Image?
)
