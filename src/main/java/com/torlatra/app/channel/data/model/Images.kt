/*
 * Pairs two Image values, one for light and one for dark.
 */
package com.torlatra.app.channel.data.model

import androidx.annotation.Keep

@Keep
data class Images(
    val light: Image,
    val dark: Image,
)
