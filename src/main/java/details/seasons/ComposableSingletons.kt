/*
 * Holds preview content for the seasons screen as fixed composable lambdas, each created once when
 * the object is first used. The item lambda shows one EpisodeItem followed by a divider. The list
 * lambda gives Seasons a single season with three sample episodes. The surface lambda wraps that
 * same list lambda in a Surface, so edits to the sample data show up in both previews.
 */
package details.seasons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.Divider
import com.torlatra.app.core.api.models.SeasonEpisodes
import app.ui.mapping.SeasonsEpisodes
import com.torlatra.app.core.api.models.SlimEpisode
import app.ui.mapping.UiSeason
import app.ui.mapping.SlimEpisode2
import app.theme.AppTheme

internal object ComposableSingletons {
    @JvmField
    val itemPreviewLambda: @Composable (SlimEpisode2) -> Unit = { episode ->
        EpisodeItem(episode)
        Divider(
            modifier = Modifier
                .padding(vertical = AppTheme.dimensions.spacing)
                .fillMaxWidth()
        )
    }
    /**
     * Season 1 appears both in the season list and in the initially loaded episodes, so the sample
     * data agrees on season numbers; the three episodes are numbered 1 to 3.
     */
    @JvmField
    val listPreviewLambda: @Composable () -> Unit = {
        Seasons(
                details = SeasonsEpisodes(
                        tvShowId = 1,
                        seasons = listOf(UiSeason(seasonNumber = 1)),
                        initialSeasonEpisodes = listOf(
                                SeasonEpisodes(
                                        seasonNumber = 1,
                                        episodes = listOf(
                                                SlimEpisode(seasonNumber = 1, episodeNumber = 1, title = "Episode 1", description = "Description"),
                                                SlimEpisode(seasonNumber = 1, episodeNumber = 2, title = "Episode 2", description = "Description"),
                                                SlimEpisode(seasonNumber = 1, episodeNumber = 3, title = "Episode 3", description = "Description")
                                        )
                                )
                        )
                )
        )
    }
    /**
     * Reuses listPreviewLambda as the Surface content instead of building a second sample.
     */
    @JvmField
    val surfacePreviewLambda: @Composable () -> Unit = {
        Surface(content = listPreviewLambda)
    }

    /**
     * Both getters return the stored fields unchanged, so every call yields the same lambda
     * instance.
     */
    fun getItemPreviewLambda(): @Composable (SlimEpisode2) -> Unit = itemPreviewLambda

    fun getListPreviewLambda(): @Composable () -> Unit = listPreviewLambda
}
