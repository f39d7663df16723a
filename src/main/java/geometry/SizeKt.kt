package geometry

import androidx.compose.ui.geometry.Offset

/**
 * Creates a [Size] given [width] and [height] dimensions.
 */
internal fun sizeFromDimensions(width: Float, height: Float) =
    Size(
        (width.toRawBits().toLong() shl 32) or
            (height.toRawBits().toLong() and 0xFFFFFFFF)
    )

/**
 * Returns an [Offset] that represents the center of the bounding box that encloses
 * this [Size] instance. [Offset.Zero] is its top left point.
 */
val Size.center: Offset
    get() = Offset(
        x = width / 2.0f,
        y = height / 2.0f
    )

/**
 * Creates a [Rect] instance that represents the top left bounding box using this
 * Size's [Size.width] and [Size.height] values.
 */
fun Size.toRect() = rectFromOffsetAndSize(
    offset = Offset.Zero,
    size = this
)
