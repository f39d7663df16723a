package geometry

/**
 * Holds a 2D floating-point size.
 *
 * [width] and [height] are packed together in a single [Long].
 * **NOTE:** [Size.Unspecified] is a special constant that indicates that the [Size] is in a
 * state that is not specified.
 */
@JvmInline
value class Size(
    val packedValue: Long
) {
    /**
     * The size in the horizontal direction.
     */
    inline val width: Float
        get() {
            check(packedValue != UnspecifiedPackedFloats) { "Size is unspecified" }
            // shr on a Long sign-extends, but toInt keeps only the low 32 bits, so the width's raw
            // float bits come back unchanged.
            return Float.fromBits((packedValue shr 32).toInt())
        }

    /**
     * The size in the vertical direction.
     */
    inline val height: Float
        get() {
            check(packedValue != UnspecifiedPackedFloats) { "Size is unspecified" }
            // Masking keeps the low 32 bits, where the height is packed.
            return Float.fromBits((packedValue and 0xFFFFFFFF).toInt())
        }

    /**
     * The smaller of the absolute [width] and the absolute [height].
     */
    inline val minDimension: Float
        get() {
            check(packedValue != UnspecifiedPackedFloats) { "Size is unspecified" }
            // Clearing bit 31 drops each float's sign, giving absolute values: width -3, height 2
            // gives 2.
            val width = Float.fromBits(((packedValue shr 32) and 0x7FFFFFFF).toInt())
            val height = Float.fromBits((packedValue and 0x7FFFFFFF).toInt())
            return minOf(width, height)
        }

    /**
     * Whether this size encloses a non-zero area.
     * Negative areas are considered empty.
     */
    val isEmpty: Boolean
        get() {
            check(packedValue != UnspecifiedPackedFloats) { "Size is unspecified" }
            // Works on the packed bits only: a negative component is cleared through its
            // sign bit before both halves are tested together.
            val signs = ((packedValue and SizeBits) ushr 31) * -1
            // Example: width -1, height 5 makes signs 0xFFFFFFFF_00000000, so only the height half
            // survives and the high half is zero; the test then reports empty.
            val bits = packedValue and signs.inv()
            return (bits and 0xFFFFFFFF and (bits ushr 32)) == 0L
        }

    /**
     * Checked first because width and height throw on Unspecified.
     */
    override fun toString(): String =
        if (packedValue != UnspecifiedPackedFloats) {
            "Size(${width.round(1)}, ${height.round(1)})"
        } else {
            "Size.Unspecified"
        }

    companion object {
        /**
         * Packed value of [Unspecified]: both halves hold a NaN.
         */
        private const val UnspecifiedPackedFloats: Long = 0x7FC00000_7FC00000L

        /**
         * The sign bits of both packed floats (0x8000_0000_8000_0000).
         */
        private const val SizeBits: Long = -0x7FFF_FFFF_8000_0000L

        /**
         * A size with a zero width and height.
         */
        val Zero = Size(0x0000_0000_0000_0000L)

        /**
         * A special constant that indicates that the [Size] is not specified.
         */
        val Unspecified = Size(UnspecifiedPackedFloats)
    }
}
