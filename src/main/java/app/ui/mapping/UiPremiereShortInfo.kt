/*
 * Holds short premiere details for display, and every field has a default.
 */
package app.ui.mapping

import app.ui.model.UiChannel
import app.ui.model.UiPlayProvider

/**
 * season is the only nullable field, and both lists default to empty.
 */
data class UiPremiereShortInfo(
    val date: String = "",
    val title: String = "",
    val season: String? = null,
    val programType: String = "",
    val bradeVik: List<UiPlayProvider> = emptyList(),
    val channels: List<UiChannel> = emptyList()
)
