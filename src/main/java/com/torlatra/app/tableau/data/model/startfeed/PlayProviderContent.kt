/*
 * The content of a start feed play provider module: id, title, slug and programs.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

@Keep
data class PlayProviderContent(
    val id: Int,
    val title: String,
    val slug: String,
    val programs: List<Program>
)
