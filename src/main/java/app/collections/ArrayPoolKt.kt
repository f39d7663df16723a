/*
 * Holds shared empty arrays, rounds element capacities up to byte buckets of size 2^i - 12, and
 * binary-searches the first size entries of ascending int or long arrays. A search returns the
 * found index, or the complement of the insertion point when the value is absent.
 */
package app.collections

@JvmField
internal val EMPTY_INT_ARRAY: IntArray = IntArray(0)

@JvmField
internal val EMPTY_LONG_ARRAY: LongArray = LongArray(0)

@JvmField
internal val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)

// Smallest size of the form 2^i - 12 (4 <= i < 32) that can hold the requested number of bytes.
internal fun computeBucketSize(need: Int): Int {
    val desiredSize: Int = need
    // For need 20 the i = 5 bucket of 20 fits exactly, while need 21 moves up to 52.
    for (i: Int in 4 .. 31) {
        val allocationSize: Int = (1 shl i) - 12
        if (desiredSize <= allocationSize) {
            return allocationSize
        }
    }
    return desiredSize
}

internal fun roundUpIntCapacity(need: Int): Int {
    // Four bytes per int: need 6 asks for 24 bytes, gets bucket 52, and yields capacity 13.
    val allocationSize: Int = computeBucketSize((need) * 4)
    return allocationSize / 4
}

internal fun roundUpLongCapacity(need: Int): Int {
    val allocationSize: Int = computeBucketSize((need) * 8)
    return allocationSize / 8
}

internal fun areEqual(a: Any?, b: Any?): Boolean {
    return a == b
}

internal fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
    var lo: Int = 0
    var hi: Int = size - 1
    while (lo <= hi) {
        // The unsigned shift keeps the midpoint non-negative even if lo + hi overflows.
        val mid: Int = (lo + hi).ushr(1)
        val midVal: Int = array[mid]
        if (midVal < value) {
            lo = (mid + 1)
        } else if (midVal > value) {
            hi = (mid - 1)
        } else {
            return mid
        }
    }
    // Not found: searching 5 in [1, 3, 7] ends with lo 2, which is returned as -3.
    return lo.inv()
}

internal fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
    var lo: Int = 0
    var hi: Int = size - 1
    while (lo <= hi) {
        val mid: Int = (lo + hi).ushr(1)
        val midVal: Long = array[mid]
        if (midVal < value) {
            lo = (mid + 1)
        } else if (midVal > value) {
            hi = (mid - 1)
        } else {
            return mid
        }
    }
    return lo.inv()
}
