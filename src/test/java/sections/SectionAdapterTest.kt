package sections

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The favourites' sectioned lists: how SectionBuilder groups titles and how SectionAdapter places the headers. */
@RunWith(RobolectricTestRunner::class)
class SectionAdapterTest {

    private class Titles(val items: MutableList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    private fun sectioned(titles: Titles): SectionAdapter {
        val listener = SectionAdapter.SectionListener { SectionBuilder.buildSections(titles.items, { it }, false) }
        return SectionAdapter(RuntimeEnvironment.getApplication(), LayoutIds.sectionHeader, ViewIds.sectionTitle, titles, listener)
    }

    @Test
    fun titlesGroupByCaseFreeKeyWithDigitsUnderOneHeader() {
        val titles = mutableListOf("beta", "Alpha", "2 Fast", "alpha", "1 Night")
        val sections = SectionBuilder.buildSections(titles, { it }, true)
        // The caller's list is sorted in place.
        assertEquals(listOf("1 Night", "2 Fast", "Alpha", "alpha", "beta"), titles)
        assertEquals(listOf("0-9" to 0, "ALPHA" to 2, "BETA" to 4), sections.map { it.title to it.offset })
    }

    @Test
    fun headersShiftTheItemsBelowThem() {
        val titles = Titles(mutableListOf("1 Night", "2 Fast", "Alpha", "alpha", "beta"))
        val adapter = sectioned(titles)
        titles.notifyDataSetChanged()

        // Headers stand at 0, 3 and 6, ahead of the items of their group.
        assertEquals(8, adapter.itemCount)
        assertEquals(listOf(0, 3, 6), (0 until 8).filter { adapter.isHeader(it) })
        assertEquals(listOf(-1, 0, 1, -1, 2, 3, -1, 4), (0 until 8).map { adapter.toWrappedPosition(it) })
        assertEquals(listOf(1, 2, 4, 5, 7), (0 until 5).map { adapter.toAdapterPosition(it) })

        titles.items.clear()
        titles.notifyDataSetChanged()
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun removingAGroupsOnlyItemTakesItsHeaderToo() {
        val titles = Titles(mutableListOf("1 Night", "2 Fast", "Alpha", "beta"))
        val adapter = sectioned(titles)
        titles.notifyDataSetChanged()
        val removed = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                removed += positionStart to itemCount
            }
        })

        titles.items.removeAt(2)
        titles.notifyItemRemoved(2)
        // "Alpha" at 4 goes with its header at 3; "beta" and its header move up.
        assertEquals(listOf(3 to 2), removed)
        assertEquals(listOf(0, 3), (0 until adapter.itemCount).filter { adapter.isHeader(it) })
        assertEquals(5, adapter.itemCount)
    }
}
