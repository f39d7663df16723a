/*
 * A play provider in the start feed; its logo and link are optional.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

@Keep
data class PlayProvider(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image?,
    val url: String?,
)
