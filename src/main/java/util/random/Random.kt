package util.random

import java.io.Serializable
import util.platform.PlatformRandomSource

/**
 * A class that generates random numbers.
 *
 * For common cases use the [Random.Default] object.
 */
abstract class Random {
    /**
     * Returns an [Int] with random bits set in the [bitCount] lowest order bits and 0 in the other bits.
     *
     * @param bitCount number of lowest order bits that could be set to 1.
     * @see Random.nextInt()
     */
    public abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns a random [Int].
     *
     * To get a random `Int` value in a particular range, use the overloaded `nextInt(until: Int)` or
     * `nextInt(from: Int, until: Int)` functions.
     */
    public abstract fun nextInt(): Int

    /**
     * Returns a random [Int] value that is within the specified range.
     *
     * @param until exclusive end of the range
     * @return an [Int] value x such that 0 <= x && x < [until].
     *
     * @throws IllegalArgumentException if [until] is negative or zero.
     */
    public abstract fun nextInt(until: Int): Int

    /**
     * Returns a random [Int] value that is within the specified range.
     *
     * @param from inclusive start of the range
     * @param until exclusive end of the range.
     * @return an [Int] value x such that [from] <= x && x < [until].
     *
     * @throws IllegalArgumentException if [from] is greater than or equal to [until].
     */
    public open fun nextInt(from: Int, until: Int): Int {
        checkRangeNotEmpty(from, until)

        val n = until - from

        // When the span exceeds Int.MAX_VALUE, n overflows to a negative value. Int.MIN_VALUE
        // stays on this path because, read unsigned, it is the power of two 2^31.
        if (n > 0 || n == Int.MIN_VALUE) {
            if ((n and -n) == n) {  // n is a power of 2
                // A power-of-two span takes exactly log2(n) bits and never needs a retry. For
                // example, n = 8 takes 3 bits, giving 0..7.
                return from + nextBits(floorLog2(n))
            } else {
                var bits: Int
                var value: Int
                do {
                    // Dropping the sign bit keeps bits within 0..Int.MAX_VALUE.
                    bits = nextInt().ushr(1)
                    value = bits % n
                } while (bits - value + (n - 1) < 0)
                return from + value
            }
        } else {
            // The span is wider than Int.MAX_VALUE, so more than half of all Ints fall inside it
            // and few redraws are expected.
            var v: Int
            do {
                v = nextInt()
            } while (from > v || v >= until)
            return v
        }
    }

    /**
     * The default pseudorandom generator.
     */
    public companion object Default : Random(), Serializable {
        /**
         * Every override below delegates to this one shared source.
         */
        private val platformRandom = PlatformRandomSource.instance.defaultPlatformRandom()

        override fun nextBits(bitCount: Int): Int {
            return platformRandom.nextBits(bitCount)
        }

        override fun nextInt(): Int {
            return platformRandom.nextInt()
        }

        override fun nextInt(until: Int): Int {
            return platformRandom.nextInt(until)
        }

        override fun nextInt(from: Int, until: Int): Int {
            return platformRandom.nextInt(from, until)
        }
    }
}
