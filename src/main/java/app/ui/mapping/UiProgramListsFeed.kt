/*
 * Feed item listing program lists, with a click handler for seeing them; id defaults to "feed".
 */
package app.ui.mapping

import app.ui.feed.UiItem
import app.ui.model.ProgramList2

data class UiProgramListsFeed(
    val id: String = "feed",
    val lorvaVik: List<ProgramList2>,
    val totalCount: Int?,
    val onSeeProgramListsClicked: () -> Unit,
) : UiItem
