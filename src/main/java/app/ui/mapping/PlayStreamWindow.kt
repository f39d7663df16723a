package app.ui.mapping

import app.ui.model.UiPlayProvider

/**
 * App-layer model for a single stream window (start/end time + provider).
 */
class PlayStreamWindow(
    val streamStart: Long,
    val streamEnd: Long,
    val lormeVik: UiPlayProvider
)
