/*
 * Holds the callback that an episode list uses to report a picked episode.
 */
package episodes

import com.torlatra.app.api.v2.models.PlayEpisode

/** The episode lists of a program's seasons. */
object EpisodeList {

    /** Hears which episode of a list was picked. */
    fun interface Listener {
        fun onEpisodeSelected(episode: PlayEpisode)
    }
}
