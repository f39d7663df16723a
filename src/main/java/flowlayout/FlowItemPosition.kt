package flowlayout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Helper represent a position in a flow.
 */
class FlowItemPosition(private var lineIndex: Int = 0,
                       private var positionInLine: Int = 0,
                       private var maxMainAxisSize: Dp = 0.dp,
                       private var maxCrossAxisSize: Dp = 0.dp
) {
    /**
     * Returns the current row index.
     */
    fun getLineIndex(): Int = lineIndex

    /**
     * Returns the max. cross axis size of the line.
     */
    fun getMaxCrossAxisSize(): Dp {
        return maxCrossAxisSize
    }

    /**
     * Returns the max. main axis size of the line.
     */
    fun getMaxMainAxisSize(): Dp = maxMainAxisSize

    /**
     * Returns the current item position in the row.
     */
    fun getPositionInLine(): Int = positionInLine

    /**
     * Sets the position.
     *
     * @param lineIndex                 the row number
     * @param positionInLine            the position in the row
     * @param maxMainAxisSize           the main axis size
     * @param maxCrossAxisSize          the cross axis size
     */
    fun setPosition(
            lineIndex: Int,
            positionInLine: Int,
            maxMainAxisSize: Dp,
            maxCrossAxisSize: Dp
    ) {
        // All four fields are replaced together with no checks. The sizes are in Dp, unlike the
        // Int pixel sizes used while measuring.
        this.lineIndex = lineIndex
        this.positionInLine = positionInLine
        this.maxMainAxisSize = maxMainAxisSize
        this.maxCrossAxisSize = maxCrossAxisSize
    }
}
