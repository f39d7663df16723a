package util.random

internal fun emptyRangeMessage(from: Any, until: Any): String = "Random range is empty: [${from}, ${until})."

internal fun checkRangeNotEmpty(from: Int, until: Int) {
    require(until > from) { emptyRangeMessage(from, until) }
}

/**
 * Example: floorLog2(8) = 32 - 1 - 28 = 3. Int.MIN_VALUE gives 31.
 */
internal fun floorLog2(value: Int) = Int.SIZE_BITS - 1 - value.countLeadingZeroBits()

public fun Random.nextInt(range: IntRange): Int {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")

    // Converts the inclusive range to a half-open one. When last is Int.MAX_VALUE, both ends shift
    // down by one and one is added back. The full Int range uses nextInt().
    return if (range.last < Int.MAX_VALUE) nextInt(range.first, range.last + 1)
    else if (range.first > Int.MIN_VALUE) nextInt(range.first - 1, range.last) + 1
    else nextInt()
}

/**
 * Returns the [bitCount] highest bits of the receiver moved to the lowest positions, or 0 when [bitCount] is 0.
 */
internal fun Int.takeUpperBits(bitCount: Int): Int =
    (this ushr (Int.SIZE_BITS - bitCount)) and (-bitCount).shr(Int.SIZE_BITS - 1)
