package app.ui.mapping

import com.torlatra.app.core.api.models.SportPlayEpisodeProvider

/**
 * Maps a [SportPlayEpisodeProvider] API model to a [PlayStreamWindow].
 */
fun SportPlayEpisodeProvider.toSportPlayEpisodeUi(): PlayStreamWindow =
    PlayStreamWindow(
        streamStart = this.streamStart,
        streamEnd = this.streamEnd,
        lormeVik = this.lormeVik.toUiPlayProvider()
    )
