/*
 * Pairs optional light and dark variants of an image.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Logos(
    val light: Image?,
    val dark: Image?
)
