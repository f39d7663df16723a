/*
 * Shows a program's episodes as text rows "number. title" in a ListView. onCreateView filters and
 * sorts the episode array once into episodes, then showMore appends slices of it to an
 * ArrayAdapter while shownCount counts the rows already added. Row positions therefore always
 * equal indexes into episodes, which is how a tap finds its episode. All inputs are plain fields
 * that newInstance sets.
 */
package seasons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.torlatra.app.api.v2.models.PlayEpisode
import com.torlatra.app.api.v2.models.PlayMetaData
import com.torlatra.app.api.v2.models.PlayProgram
import episodes.EpisodeList

/**
 * The episodes of a play program, a page at a time: those of [seasonNumber], or every season's when
 * it is 0, in season and episode order. The list opens at [episodeNumber]; [loadMore] shows the
 * next page, and a tap on an episode tells the listener.
 */
class SeasonsFragment : Fragment() {

    private var metaData: PlayMetaData? = null
    private var seasonNumber = 0
    private var episodeNumber = 0
    private var listener: EpisodeList.Listener? = null

    private var episodes: List<PlayEpisode> = emptyList()
    private var shownCount = 0
    private var adapter: ArrayAdapter<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing metaData, or one that is not a PlayProgram, gives no episodes. Example:
        // seasons 2 and 1 with seasonNumber 0 list season 1 first, each season by episode number;
        // seasonNumber 2 keeps only season 2.
        episodes = ((metaData as? PlayProgram)?.playEpisodeArray ?: emptyList())
            .filter { seasonNumber == 0 || it.seasonNumber == seasonNumber }
            .sortedWith(compareBy<PlayEpisode>({ it.seasonNumber }, { it.episodeNumber }))
        // Only the episode number is matched, so with every season shown the first season holding
        // that number wins; no match gives -1, coerced to the top row.
        val start = episodes.indexOfFirst { it.episodeNumber == episodeNumber }.coerceAtLeast(0)
        shownCount = 0
        val listAdapter = ArrayAdapter<String>(inflater.context, android.R.layout.simple_list_item_1)
        adapter = listAdapter
        // Adds enough rows to include the start row: start 34 adds 35 rows, start 3 adds the
        // normal 20.
        showMore(maxOf(PAGE_SIZE, start + 1))
        return ListView(inflater.context).apply {
            this.adapter = listAdapter
            setSelection(start)
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                episodes.getOrNull(position)?.let { listener?.onEpisodeSelected(it) }
            }
        }
    }

    /** Shows the next page of episodes; does nothing once all are shown or before the view exists. */
    fun loadMore() {
        showMore(PAGE_SIZE)
    }

    private fun showMore(count: Int) {
        val listAdapter = adapter ?: return
        // Clamped to the list size: with 45 episodes and 40 shown, a page adds 5, and later calls
        // add none.
        val next = episodes.subList(shownCount, minOf(episodes.size, shownCount + count))
        listAdapter.addAll(next.map { "${it.episodeNumber}. ${it.episodeTitle}" })
        shownCount += next.size
    }

    companion object {
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun newInstance(
            metaData: PlayMetaData?,
            seasonNumber: Int,
            episodeNumber: Int,
            listener: EpisodeList.Listener?,
        ): SeasonsFragment = SeasonsFragment().also {
            it.metaData = metaData
            it.seasonNumber = seasonNumber
            it.episodeNumber = episodeNumber
            it.listener = listener
        }
    }
}
