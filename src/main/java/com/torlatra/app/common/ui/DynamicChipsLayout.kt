/*
 * Lays out uppercase text chips in a flow that fills up to maxRows lines and replaces the chips
 * that don't fit with a "+N" overflow chip. Chip widths are estimated with a TextPaint styled like
 * the chip text instead of measuring inflated views. setChips posts its work so measuredWidth is
 * known, then adds chips in order until the estimated width plus room for an overflow chip would
 * pass maxRows times the layout width. Chips with a non-empty URL open it through ACTION_VIEW when
 * clicked.
 */
package com.torlatra.app.common.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import app.ui.adapter2.NameToUrl as ChipData
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds
import com.torlatra.app.StringIds
import com.torlatra.app.StyleableIds
import app.extensions.isLastIndex
import com.google.android.material.internal.FlowLayout as FlowLayoutBase
import java.util.Locale

@Suppress("MagicNumber")
class DynamicChipsLayout(
    context: Context,
    attrs: AttributeSet?
) : FlowLayoutBase(context, attrs) {

    /**
     * Must match the chip layout's text size, letter spacing and bold typeface, or the width
     * estimates drift from the real chip widths.
     */
    var paint: TextPaint = TextPaint()

    /**
     * Taken from the maxRows styleable attribute, with 2 as the default.
     */
    private var maxRows: Int = 2

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.DynamicChipsLayout).apply {
            maxRows = getInt(StyleableIds.DynamicChipsLayout_maxRows, 2)
            recycle()
        }

        paint.apply {
            textSize = resources.getDimension(Dimens.chipTextSize)
            letterSpacing =
                TypedValue().also { resources.getValue(Dimens.chipLetterSpacing, it, true) }.float
            typeface = Typeface.DEFAULT_BOLD
            density = resources.displayMetrics.density
        }
    }

    private fun measureChipWidth(text: String): Int {
        with(resources) {
            val chipHorizontalPadding = getDimensionPixelSize(Dimens.chipPaddingStart) +
                getDimensionPixelSize(Dimens.chipPaddingEnd)
            // Width is the start plus end padding added to the uppercased text width, cut down to
            // an int; the text is uppercased because chips display it that way.
            return chipHorizontalPadding + paint.measureText(text.uppercase(Locale.getDefault())).toInt()
        }
    }

    private fun createChipView(): TextView {
        val chipView = LayoutInflater.from(context).inflate(
            LayoutIds.chipView,
            this,
            false
        ) as TextView

        return chipView
    }

    private fun createChip(nameToUrl: ChipData): TextView {
        val chipView = createChipView()

        chipView.text = nameToUrl.name.uppercase(Locale.getDefault())

        if (nameToUrl.url.isNotEmpty()) {
            chipView.setOnClickListener { view ->
                val url = nameToUrl.url
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                chipView.context.startActivity(intent)
            }
        }

        return chipView
    }

    fun setChips(namesToUrls: List<ChipData>) {
        // Posting defers the work until after layout, so measuredWidth is set; removeAllViews
        // makes each call replace the previous chips.
        post {
            removeAllViews()

            var overflowCount = 0

            // Reserves the width of an overflow chip reading "+8", the room a one-digit count
            // would need.
            val overflowPlaceHolderWidth = measureChipWidth("+$OVERFLOW_PLACEHOLDER_COUNT")

            var currentWidth = 0
            var previousWidth = 0

            for ((index, nameToUrl) in namesToUrls.withIndex()) {
                val currentIsLast = namesToUrls.isLastIndex(index)
                val chipWidth = measureChipWidth(nameToUrl.name)

                currentWidth += chipWidth

                // For example, with measuredWidth 300 and 2 rows the budget is 600; with a
                // placeholder of 50, a running width of 500 fits because 550 < 600.
                val canFitAnother = currentWidth + overflowPlaceHolderWidth < measuredWidth * maxRows
                // a chip that wraps to a new line leaves the rest of the previous line unused
                val lineWrapped = previousWidth + chipWidth > measuredWidth

                if (canFitAnother) {
                    if (lineWrapped) {
                        // The unused space is counted as measuredWidth minus the previous chip's
                        // width.
                        currentWidth += measuredWidth - previousWidth
                    }

                    addView(createChip(nameToUrl))
                } else {
                    // When no room is left for the placeholder, the last chip is still added if
                    // the total stays under the budget, since no overflow chip is then needed;
                    // otherwise this chip and all the ones after it overflow, so stopping at index
                    // 3 of 5 gives a count of 2.
                    if (currentWidth >= measuredWidth * maxRows || !currentIsLast) {
                        overflowCount = namesToUrls.size - index
                        break
                    } else {
                        addView(createChip(nameToUrl))
                    }
                }
                // Holds only the last chip's width, not the width used so far on the current line.
                previousWidth = chipWidth
            }

            if (overflowCount > 0) {
                addView(
                    createChipView().apply {
                        // The overflow chip uses the same chip layout and shows the count through
                        // the chipsOverflow string resource.
                        text = context.getString(StringIds.chipsOverflow, overflowCount)
                        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    }
                )
            }
        }
    }

    companion object {
        const val OVERFLOW_PLACEHOLDER_COUNT = 8
    }
}
