package util.random

/**
 * A base class for platform-specific random number generators.
 */
internal abstract class AbstractPlatformRandom : Random() {
    abstract val impl: java.util.Random

    /**
     * Keeps the high bits of nextInt(). For example, bitCount 3 returns bits 31..29 as 0..7.
     */
    override fun nextBits(bitCount: Int): Int = impl.nextInt().takeUpperBits(bitCount)
    override fun nextInt(): Int = impl.nextInt()
    override fun nextInt(until: Int): Int = impl.nextInt(until)
}
