package geometry

/**
 * Creates a [Rect] from the given [topLeft] and [bottomRight] points.
 */
internal fun rectFromCorners(topLeft: Offset, bottomRight: Offset): Rect = Rect(
    left = topLeft.x,
    top = topLeft.y,
    right = bottomRight.x,
    bottom = bottomRight.y
)

/**
 * Creates a [Rect] from the given [offset] from the origin and the [size].
 */
internal fun rectFromOffsetAndSize(offset: Offset, size: Size): Rect = Rect(
    left = offset.x,
    top = offset.y,
    right = offset.x + size.width,
    bottom = offset.y + size.height
)
