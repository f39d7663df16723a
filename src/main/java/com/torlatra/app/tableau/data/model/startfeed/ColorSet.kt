/*
 * Holds a light and a dark color value as strings.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

@Keep
data class ColorSet(
    val light: String,
    val dark: String
)
