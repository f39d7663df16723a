/*
 * RecyclerView decoration that leaves room below each item and draws the given drawable there as a
 * full-width divider, inset by the list's left and right padding.
 */
package app.menu

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

public class DividerItemDecoration(private val dividerDrawable: Drawable): RecyclerView.ItemDecoration() {
    public override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        // Reserves the drawable's intrinsic height below every item, matching the height drawn in
        // onDraw.
        outRect.set(0, 0, 0, dividerDrawable.intrinsicHeight)
    }

    public override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        // Covers only the children currently attached, not every adapter item.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts below the bottom margin; for example, bottom 100 with margin 8 and height 2
            // gives a divider from 108 to 110.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerDrawable.intrinsicHeight
            dividerDrawable.setBounds(left, top, right, bottom)
            dividerDrawable.draw(canvas)
        }
    }
}
