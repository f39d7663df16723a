package app.ui.mapping

import com.torlatra.app.core.api.models.PlayProgramProvider
import com.torlatra.app.core.api.models.Program
import com.torlatra.app.core.api.models.SeasonEpisodes
import com.torlatra.app.core.api.models.SlimEpisode

/**
 * The parent program is passed into every episode, because a SlimEpisode alone is mapped together
 * with its program context.
 */
fun SeasonEpisodes.toUiSeasonEpisodes(
    program: Program,
    onEpisodeClick: (SlimEpisode) -> () -> Unit,
    onClickoutFnc: (PlayProgramProvider) -> () -> Unit,
    onEpisodeExpand: (title: String, slimEpisode: SlimEpisode) -> () -> Unit,
) = SeasonEpisodes2(
    seasonNumber = seasonNumber,
    episodes = episodes.map {
        // Episode order follows the API list. Nothing is sorted or filtered here.
        it.toSlimEpisodeUi(
            onClickoutFnc = onClickoutFnc,
            program = program,
            onEpisodeClick = onEpisodeClick,
            onEpisodeExpand = onEpisodeExpand
        )
    }
)
