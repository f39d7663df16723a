/*
 * Checks the favourites' sectioned lists. SectionBuilder sorts the titles in place and groups them
 * under case-free headers, with digits under one header. SectionAdapter wraps an item adapter,
 * inserts a header row before each group and maps positions in both directions. The wrapped
 * adapter's change notifications reach the section adapter's observers as changes to the wrapped
 * rows. StickyHeaderDecoration is tested on its own: it has to draw the header from the list's
 * current first row after that row changes.
 */
package sections

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlatra.app.ColorIds
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import decorations.StickyHeaderDecoration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The favourites' sectioned lists: how SectionBuilder groups titles and how SectionAdapter places the headers. */
@RunWith(RobolectricTestRunner::class)
class SectionAdapterTest {

    /**
     * A minimal wrapped adapter: the rows are bare views, and the mutable items are the only data
     * the sections are built from.
     */
    private class Titles(val items: MutableList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    private fun sectioned(titles: Titles): SectionAdapter {
        // The listener rebuilds the sections from the items at the moment the adapter asks, so
        // changes made to titles.items are picked up.
        val listener = SectionAdapter.SectionListener { SectionBuilder.buildSections(titles.items, { it }, false) }
        return SectionAdapter(RuntimeEnvironment.getApplication(), LayoutIds.sectionHeader, ViewIds.sectionTitle, titles, listener)
    }

    @Test
    fun titlesGroupByCaseFreeKeyWithDigitsUnderOneHeader() {
        val titles = mutableListOf("beta", "Alpha", "2 Fast", "alpha", "1 Night")
        // Called directly on a mutable list, which it sorts in place before grouping.
        val sections = SectionBuilder.buildSections(titles, { it }, true)
        // The caller's list is sorted in place.
        assertEquals(listOf("1 Night", "2 Fast", "Alpha", "alpha", "beta"), titles)
        // After sorting, "1 Night" and "2 Fast" fall under "0-9" at offset 0, "Alpha" and "alpha"
        // under "ALPHA" at offset 2, and "beta" under "BETA" at offset 4.
        assertEquals(listOf("0-9" to 0, "ALPHA" to 2, "BETA" to 4), sections.map { it.title to it.offset })
    }

    @Test
    fun headersShiftTheItemsBelowThem() {
        val titles = Titles(mutableListOf("1 Night", "2 Fast", "Alpha", "alpha", "beta"))
        val adapter = sectioned(titles)
        // The notification makes the section adapter rebuild its sections through the listener.
        titles.notifyDataSetChanged()

        // Headers stand at 0, 3 and 6, ahead of the items of their group.
        assertEquals(8, adapter.itemCount)
        assertEquals(listOf(0, 3, 6), (0 until 8).filter { adapter.isHeader(it) })
        // Headers map to -1. Every other row maps to its item; for example, row 4 is item 2,
        // "Alpha".
        assertEquals(listOf(-1, 0, 1, -1, 2, 3, -1, 4), (0 until 8).map { adapter.toWrappedPosition(it) })
        // The reverse mapping adds the headers up to and including the item's group. Item 2 is the
        // first of the second group, so it sits at row 2 + 2 = 4.
        assertEquals(listOf(1, 2, 4, 5, 7), (0 until 5).map { adapter.toAdapterPosition(it) })

        titles.items.clear()
        titles.notifyDataSetChanged()
        // An empty list has no sections, so no headers are left either.
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun removingAGroupsOnlyItemTakesItsHeaderToo() {
        val titles = Titles(mutableListOf("1 Night", "2 Fast", "Alpha", "beta"))
        val adapter = sectioned(titles)
        titles.notifyDataSetChanged()
        val removed = mutableListOf<Pair<Int, Int>>()
        // Records every removed range the section adapter reports, as start and count in its own
        // rows.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                removed += positionStart to itemCount
            }
        })

        titles.items.removeAt(2)
        // Before the removal the rows are: header 0, items 1–2, header 3 for "Alpha" at 4, header
        // 5 for "beta" at 6.
        titles.notifyItemRemoved(2)
        // "Alpha" at 4 goes with its header at 3; "beta" and its header move up.
        assertEquals(listOf(3 to 2), removed)
        // What is left is header 0 with its two digit items, then header 3 for "beta" at row 4.
        assertEquals(listOf(0, 3), (0 until adapter.itemCount).filter { adapter.isHeader(it) })
        // Four items and three headers become three items and two headers.
        assertEquals(5, adapter.itemCount)
    }

    @Test
    fun stickyHeaderShowsTheNewTitleAfterTheListChanges() {
        val context = RuntimeEnvironment.getApplication()
        val rows = mutableListOf("ALPHA", "Alpha", "alpha")
        val drawn = mutableListOf<String>()
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = rows.size
            // A TextView that records its text each time it draws, so the test sees which header
            // text the decoration drew.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(object : TextView(parent.context) {
                override fun onDraw(canvas: Canvas) {
                    drawn += text.toString()
                    super.onDraw(canvas)
                }
            }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = rows[position]
            }
        }
        // The decoration takes its background colour and header height from the resource ids, and
        // asks the adapter for the header's contents.
        val decoration = StickyHeaderDecoration.Builder(context)
            .setBackgroundColorId(ColorIds.section_header_background)
            .setHeightId(Dimens.section_header_height)
            .setAdapter(adapter)
            .setSectionProvider { position, _ -> if (position == 0) 0 else 1 }
            .build()
        // A RecyclerView that is never attached to a window. The explicit measure and layout below
        // are what create its child views.
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // 480 by 800 px, fixed with EXACTLY, so the layout manager has a known size to fill with
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        val canvas = Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))
        // Only the header draws: the list's rows are never drawn onto this canvas, so drawn holds
        // only what the decoration drew.
        decoration.onDrawOver(canvas, list, RecyclerView.State())
        assertEquals(listOf("ALPHA"), drawn)

        // The list now starts with another section: the header at the top shows its title.
        rows[0] = "BETA"
        // After this notification the decoration has to rebuild its header from the changed first
        // row rather than draw the header it built before.
        adapter.notifyItemChanged(0)
        drawn.clear()
        decoration.onDrawOver(canvas, list, RecyclerView.State())
        assertEquals(listOf("BETA"), drawn)
    }

    @Test
    fun removingAWholeGroupReportsItsHeaderAsRemoved() {
        val titles = Titles(mutableListOf("Alpha", "alpha", "beta"))
        val adapter = sectioned(titles)
        titles.notifyDataSetChanged()
        val changes = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Insertions are recorded too, so the test would also notice a removal reported as
            // other kinds of change.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                changes += "inserted $positionStart+$itemCount"
            }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                changes += "removed $positionStart+$itemCount"
            }
        })

        // Clears the first two items, both of the "Alpha" group, from the list in place.
        titles.items.subList(0, 2).clear()
        titles.notifyItemRangeRemoved(0, 2)
        // Both "Alpha" rows at 1 and 2 go, then the header at 0 that they leave empty; 5 rows become 2.
        assertEquals(listOf("removed 1+2", "removed 0+1"), changes)
        // Only the "beta" header and its item are left.
        assertEquals(2, adapter.itemCount)
    }
}
