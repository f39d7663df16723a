/*
 * fromLong and fromInt read the same 0xAARRGGBB layout. The Long holds the packed bits as they
 * are, so it may be negative, and toColor reads the same bits back.
 */
package graphics

import androidx.compose.ui.graphics.Color

/**
 * Builds the palettes' colour values: an ARGB number (0xAARRGGBB) in, the packed value of the
 * Compose [Color] out, so a palette slot can be turned back into a Color with [toColor].
 */
object ColorValues {
    fun fromLong(argb: Long): Long = Color(argb).value.toLong()

    fun fromInt(argb: Int): Long = Color(argb).value.toLong()

    fun toColor(value: Long): Color = Color(value.toULong())
}
