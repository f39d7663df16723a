/*
 * Pairs optional light and dark images; either side may be null.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

@Keep
data class Logos(
    val light: Image?,
    val dark: Image?,
)
