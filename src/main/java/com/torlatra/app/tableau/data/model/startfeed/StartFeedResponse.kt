/*
 * Holds one page of modules with its offset, limit and next offset.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

@Keep
data class StartFeedResponse(
    val offset: Int,
    val limit: Int,
    val nextOffset: Any,
    val modules: List<AbstractModule>
)
