/*
 * Maps a season's episodes into UI models and attaches per-episode click, click-out and expand
 * handlers built from factories the caller supplies. toUiSeasonEpisodes keeps the season number
 * and sends every episode through toSlimEpisodeUi with the same program and factories.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.PlayProgramProvider
import com.torlatra.app.core.api.models.Program
import com.torlatra.app.core.api.models.SeasonEpisodes
import com.torlatra.app.core.api.models.SlimEpisode

/**
 * The program is passed in rather than read from the season, and its title labels the expand
 * handler of every episode in the list.
 */
fun SeasonEpisodes.toUiSeasonEpisodes(
    program: Program,
    onEpisodeClick: (SlimEpisode) -> () -> Unit,
    onClickoutFnc: (PlayProgramProvider) -> () -> Unit,
    onEpisodeExpand: (title: String, slimEpisode: SlimEpisode) -> () -> Unit,
) = SeasonEpisodes2(
    seasonNumber = seasonNumber,
    episodes = episodes.map {
        // An empty episode list yields a season with no episodes, and no factory is called.
        it.toSlimEpisodeUi(
            onClickoutFnc = onClickoutFnc,
            program = program,
            onEpisodeClick = onEpisodeClick,
            onEpisodeExpand = onEpisodeExpand
        )
    }
)

/**
 * Copies the episode as it is; the providers get the click-out factory, and the episode's own
 * click and expand handlers are built here from this episode and its program's title.
 */
fun SlimEpisode.toSlimEpisodeUi(
    onClickoutFnc: (PlayProgramProvider) -> () -> Unit,
    program: Program,
    onEpisodeClick: (SlimEpisode) -> () -> Unit,
    onEpisodeExpand: (title: String, slimEpisode: SlimEpisode) -> () -> Unit,
) = UiSlimEpisode(
    seasonNumber = seasonNumber,
    episodeNumber = episodeNumber,
    playEpisodeId = playEpisodeId,
    title = title,
    description = description,
    bradeVik = bradeVik.map { it.toPlayProgramProvider(onClickoutFnc) },
    portraitImage = portraitImage.toImageData(),
    landscapeImage = landscapeImage.toImageData(),
    trailer = trailer?.toUiVideo(),
    releaseYear = releaseYear,
    onClickOut = onEpisodeClick(this),
    onExpand = onEpisodeExpand(program.title, this),
)
