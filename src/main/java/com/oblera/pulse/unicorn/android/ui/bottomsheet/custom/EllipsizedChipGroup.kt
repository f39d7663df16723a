/*
 * Shows one inflated chip per filter string plus a trailing overflow chip. onLayout right-aligns
 * as many filter chips as fit, hides the rest and labels the overflow chip with the hidden count.
 * setChips builds the children, and onLayout depends on the overflow chip being the last child.
 */
package com.oblera.pulse.unicorn.android.ui.bottomsheet.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.oblera.pulse.unicorn.android.ui.extensions.capitalized
import res.LayoutIds
import res.ViewIds
import java.util.Stack

class EllipsizedChipGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ChipGroup(context, attrs, defStyleAttr) {

    private lateinit var moreChip: View
    private val filters = arrayListOf<String>()

    // Lays chips out from the right edge; chips that no longer fit are hidden behind a "+N" chip.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) {
            return
        }

        val width = r - l - paddingEnd
        var offset = 0
        var stopLayout = false
        val filteredChildren = Stack<View>()

        // This is the index of the overflow chip, which setChips appends last, so the loop covers
        // only the filter chips before it.
        val clearFilter = childCount - 1
        for (count in 0 until clearFilter) {
            if (getChildAt(count) == null) {
                continue
            }

            val view = getChildAt(count)

            if (!stopLayout) {
                if ((offset + view.measuredWidth) >= width) {
                    offset += moreChip.measuredWidth
                    // If the overflow chip itself will not fit, the last kept chip is dropped too
                    // and the count grows by one. With 4 filters (childCount 5) and the first
                    // misfit at index 2, the label is +2, or +3 after the pop.
                    if (offset >= width && filteredChildren.isNotEmpty()) {
                        filteredChildren.pop()
                        moreChip.findViewById<TextView>(ViewIds.chipLabel).text = "+${childCount - count}"
                    } else {
                        moreChip.findViewById<TextView>(ViewIds.chipLabel).text = "+${childCount - count - 1}"
                    }

                    filteredChildren.push(moreChip)
                    stopLayout = true
                } else {
                    filteredChildren.push(view)
                    offset += view.measuredWidth
                }
            }
            // Every filter chip is hidden here, kept or not, and the second pass makes only the
            // kept ones visible again.
            view.visibility = View.INVISIBLE
        }

        offset = 0
        // The stack is read bottom to top, so the first kept chip sits at the right edge and the
        // overflow chip, pushed last, ends up leftmost.
        filteredChildren.toArray().asList().forEach {
            val child = it as View
            val start = width - (offset + child.measuredWidth)
            child.visibility = View.VISIBLE
            child.layout(
                start, 0,
                width - offset, child.measuredHeight
            )
            offset += child.measuredWidth
        }

        filteredChildren.clear()
    }

    public fun setChips(filters: List<String>) {
        removeAllViews()
        this.filters.clear()

        filters.forEach {
            val filterChip = LayoutInflater.from(context).inflate(
                LayoutIds.chip_group_item, this, false
            )
            filterChip.findViewById<TextView>(ViewIds.chipLabel).text = it.capitalized
            addView(filterChip)
            this.filters.add(it)
        }

        moreChip = LayoutInflater.from(context).inflate(LayoutIds.chip_group_item, this, false)
        moreChip.findViewById<TextView>(ViewIds.chipLabel).text = "+1"
        addView(moreChip)
    }

}
