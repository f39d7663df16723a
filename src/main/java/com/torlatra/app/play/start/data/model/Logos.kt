/*
 * Dark and light image variants; either may be null when absent from the JSON.
 */
package com.torlatra.app.play.start.data.model

import androidx.annotation.Keep

@Keep
data class Logos(
        val dark: Image?,
        val light: Image?
)
