/*
 * Sign helpers, plus rounding helpers for Int and Long results that reject NaN.
 */
package util.math

fun signInt(value: Int): Int {
    return if (value > 0) 1 else if (value < 0) -1 else 0
}

fun signLong(value: Long): Int {
    return java.lang.Long.signum(value)
}

// Clamps values outside the Int range instead of overflowing.
fun roundDoubleToInt(value: Double): Int {
    require(!value.isNaN()) { "Cannot round NaN value." }
    return if (value > Int.MAX_VALUE) {
        Int.MAX_VALUE
    } else if (value < Int.MIN_VALUE) {
        Int.MIN_VALUE
    } else {
        // Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2, while infinities are
        // already clamped above.
        Math.round(value).toInt()
    }
}

fun roundFloatToInt(value: Float): Int {
    require(!value.isNaN()) { "Cannot round NaN value." }
    return Math.round(value)
}

fun roundDoubleToLong(value: Double): Long {
    require(!value.isNaN()) { "Cannot round NaN value." }
    return Math.round(value)
}

fun roundFloatToLong(value: Float): Long {
    // Widening to Double keeps the value exact, and NaN is then rejected there.
    return roundDoubleToLong(value.toDouble())
}
