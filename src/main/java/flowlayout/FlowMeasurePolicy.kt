/*
 * Provides the row and column logic shared by a flow layout, branching each axis decision on
 * isHorizontal. arrange fills mainAxisPositions for one line through the Compose arrangement, and
 * placeLine then reads those positions to place that line's children, adding each child's
 * cross-axis alignment and the line's cross offset. The Placeable size extensions map width and
 * height onto main and cross axes so callers need not care about orientation.
 */
package flowlayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

/**
 * Defines how something in a flow is arranged.
 */
interface FlowMeasurePolicy :
        FlowArrangement {
    override fun getConstraints(
            mainAxisMin: Int,
            crossAxisMin: Int,
            mainAxisMax: Int,
            crossAxisMax: Int,
            isPrioritizing: Boolean
    ): Long {
        return if (isHorizontal) {
            BoxConstraints.rowConstraints(
                    isPrioritizing,
                    mainAxisMin,
                    crossAxisMin,
                    mainAxisMax,
                    crossAxisMax
            )
        } else {
            BoxLayout.columnConstraints(
                    isPrioritizing,
                    mainAxisMin,
                    crossAxisMin,
                    mainAxisMax,
                    crossAxisMax
            )
        }
    }

    override fun arrange(
            mainAxisLayoutSize: Int,
            childrenMainAxisSize: IntArray,
            mainAxisPositions: IntArray,
            measureScope: MeasureScope
    ) {
        if (isHorizontal) {
            with(horizontalArrangement) {
                // The arrangement writes each child's main-axis position into mainAxisPositions in
                // the order of childrenMainAxisSize; only the horizontal form takes the layout
                // direction.
                measureScope.arrange(
                        totalSize = mainAxisLayoutSize,
                        sizes = childrenMainAxisSize,
                        layoutDirection = measureScope.layoutDirection,
                        outPositions = mainAxisPositions
                )
            }
        } else {
            with(verticalArrangement) {
                measureScope.arrange(
                        totalSize = mainAxisLayoutSize,
                        sizes = childrenMainAxisSize,
                        outPositions = mainAxisPositions
                )
            }
        }
    }

    override fun placeLine(
            placeables: Array<Placeable?>,
            measureScope: MeasureScope,
            beforeCrossAxisAlignmentLine: Int,
            mainAxisPositions: IntArray,
            mainAxisLayoutSize: Int,
            crossAxisLayoutSize: Int,
            crossAxisOffset: IntArray?,
            currentLineIndex: Int,
            startIndex: Int,
            endIndex: Int
    ): MeasureResult {
        // Main size runs along the flow, so a row line of 300 by 40 is width 300, height 40; a
        // column swaps them.
        val width = if (isHorizontal) mainAxisLayoutSize else crossAxisLayoutSize
        val height = if (isHorizontal) crossAxisLayoutSize else mainAxisLayoutSize

        return measureScope.layout(width, height) {
            // Place children.
            val offset = if (crossAxisOffset != null) crossAxisOffset[currentLineIndex] else 0
            // Children startIndex until endIndex form this line and must all be measured;
            // positions are read relative to startIndex, so children 3 to 5 use slots 0 to 2.
            for (i in startIndex until endIndex) {
                val placeable = placeables[i]!!
                // The line's offset is added after alignment: an aligned 15 on a line starting at
                // 120 places the child at 135.
                val childCrossAlignment = alignCrossAxis(
                        placeable = placeable,
                        rowColumnParentData = placeable.rowColumnParentData,
                        crossAxisLayoutSize = crossAxisLayoutSize,
                        layoutDirection = measureScope.layoutDirection,
                        beforeCrossAxisAlignmentLine = beforeCrossAxisAlignmentLine
                ) + offset

                if (isHorizontal) {
                    placeable.placeRelative(mainAxisPositions[i - startIndex], childCrossAlignment)
                } else {
                    placeable.placeRelative(childCrossAlignment, mainAxisPositions[i - startIndex])
                }
            }
        }
    }

    fun alignCrossAxis(
            placeable: Placeable,
            rowColumnParentData: RowColumnParentData?,
            crossAxisLayoutSize: Int,
            layoutDirection: LayoutDirection,
            beforeCrossAxisAlignmentLine: Int
    ): Int {
        val childAlignment = rowColumnParentData?.alignment ?: defaultAlignment
        val alignmentSize = childAlignment.align(
                size = crossAxisLayoutSize - placeable.getCrossAxisSize(),
                layoutDirection =
                if (isHorizontal) LayoutDirection.Ltr
                else layoutDirection,
                placeable = placeable,
                beforeCrossAxisAlignmentLine = beforeCrossAxisAlignmentLine
        )
        return alignmentSize
    }

    override fun Placeable.getMainAxisSize(): Int {
        return if (isHorizontal) width else height
    }

    override fun Placeable.getCrossAxisSize(): Int {
        return if (isHorizontal) height else width
    }

    /**
     * Implementers supply these; only the arrangement matching isHorizontal is read here.
     */
    val isHorizontal: Boolean
    val defaultAlignment: CrossAxisAlignment
    val horizontalArrangement: Arrangement.Horizontal
    val verticalArrangement: Arrangement.Vertical
}
