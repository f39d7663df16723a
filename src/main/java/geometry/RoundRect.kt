package geometry

/**
 * Defines a rectangle whose corners can have curved edges. The object supports uniform
 * (same for all corners) and non-uniform corner appearances
 *
 * A round rect is:
 *  * [left], [top], [right] and [bottom] define the bounding rectangle of the round rect
 *  * [topLeftCornerRadius], [topRightCornerRadius],
 *    [bottomLeftCornerRadius], [bottomRightCornerRadius] defines the appearance
 *    of the round rectangle.
 */
data class RoundRect(
    /** The left offset of this round rectangle */
    val left: Float,
    /** The top offset of this round rectangle */
    val top: Float,
    /** The right offset of this round rectangle */
    val right: Float,
    /** The bottom offset of this round rectangle */
    val bottom: Float,
    /** The top left corner might have a horizontal and vertical values. */
    val topLeftCornerRadius: CornerRadius,
    /** The top right corner might have a horizontal and vertical values. */
    val topRightCornerRadius: CornerRadius,
    /** The bottom right corner might have a horizontal and vertical values. */
    val bottomRightCornerRadius: CornerRadius,
    /** The bottom left corner might have a horizontal and vertical values. */
    val bottomLeftCornerRadius: CornerRadius,
) {
    /** The width of this round rectangle */
    val width: Float get() = right - left

    /** The height of this round rectangle */
    val height: Float get() = bottom - top

    /**
     * When all four corners are equal only one corner is printed, and a circular corner (x equal
     * to y) collapses to a single radius, e.g. "RoundRect(rect=0.0, 0.0, 10.0, 10.0, radius=2.0)".
     */
    override fun toString(): String {
        val tl = topLeftCornerRadius
        val tr = topRightCornerRadius
        val br = bottomRightCornerRadius
        val bl = bottomLeftCornerRadius
        val rect = "${left.round(1)}, ${top.round(1)}, ${right.round(1)}, ${bottom.round(1)}"
        // Equality here is the data-class equality of CornerRadius, so exact float matches only.
        if (tl == tr && tr == br && br == bl) {
            if (tl.x == tl.y) {
                return "RoundRect(rect=$rect, radius=${tl.x.round(1)})"
            }
            return "RoundRect(rect=$rect, x=${tl.x.round(1)}, " +
                "y=${tl.y.round(1)})"
        }

        // Mixed corners fall back to each CornerRadius's own toString.
        return "RoundRect(rect=$rect, topLeft=$tl, topRight=$tr, bottomRight=$br, " +
            "bottomLeft=$bl)"
    }

    companion object {
        /**
         * All edges and radii are zero, so width and height are 0 and every corner is equal.
         */
        val Zero = roundRectFromCornerRadius(
            left = 0.0f,
            top = 0.0f,
            right = 0.0f,
            bottom = 0.0f,
            cornerRadius = CornerRadius.Zero
        )
    }
}
