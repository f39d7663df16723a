package geometry

/** Creates a [RoundRect] given the [left], [top], [right], [bottom], and [radiusX] [radiusY] */
fun roundRectFromRadii(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    radiusX: Float,
    radiusY: Float
): RoundRect {
    // One CornerRadius instance is shared by all four corners, so the result prints as a uniform
    // round rect and counts as simple when radiusX equals radiusY.
    val radius = CornerRadius(radiusX, radiusY)
    // Values are stored as given: left and right are not swapped when reversed, and radii are not
    // limited to the width or height of the bounds.
    return RoundRect(
        left = left,
        top = top,
        right = right,
        bottom = bottom,
        topLeftCornerRadius = radius,
        topRightCornerRadius = radius,
        bottomRightCornerRadius = radius,
        bottomLeftCornerRadius = radius
    )
}

/**
 * Creates a RoundRect given a [rect] and the four [CornerRadius] values for its corners:
 * [topLeft], [topRight], [bottomRight] and [bottomLeft].
 */
internal fun roundRectFromRectCorners(
    rect: Rect,
    topLeft: CornerRadius,
    topRight: CornerRadius,
    bottomRight: CornerRadius,
    bottomLeft: CornerRadius
) = RoundRect(
    left = rect.left,
    top = rect.top,
    right = rect.right,
    bottom = rect.bottom,
    topLeftCornerRadius = topLeft,
    topRightCornerRadius = topRight,
    bottomRightCornerRadius = bottomRight,
    bottomLeftCornerRadius = bottomLeft
)

/**
 * Creates a RoundRect given the four coordinates and a radius to apply to all four corners
 */
fun roundRectFromCornerRadius(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    cornerRadius: CornerRadius,
) = roundRectFromRadii(
    left = left,
    top = top,
    right = right,
    bottom = bottom,
    radiusX = cornerRadius.x,
    radiusY = cornerRadius.y
)

/**
 * Creates a rectangle with the same [RoundRect.left], [RoundRect.top], [RoundRect.right], and
 * [RoundRect.bottom] as this [RoundRect].
 */
fun RoundRect.boundingRect() = Rect(
    left = left,
    top = top,
    right = right,
    bottom = bottom
)

/**
 * Returns true if all four corners use the same radius, equal in the horizontal and
 * vertical direction.
 */
fun RoundRect.isSimple() =
    topLeftCornerRadius.x == topLeftCornerRadius.y &&
        topLeftCornerRadius.x == topRightCornerRadius.x &&
        topLeftCornerRadius.x == topRightCornerRadius.y &&
        topLeftCornerRadius.x == bottomRightCornerRadius.x &&
        topLeftCornerRadius.x == bottomRightCornerRadius.y &&
        topLeftCornerRadius.x == bottomLeftCornerRadius.x &&
        topLeftCornerRadius.x == bottomLeftCornerRadius.y
