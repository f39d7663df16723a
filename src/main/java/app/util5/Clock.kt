/*
 * A fun interface, so any lambda that returns milliseconds can replace DEFAULT_CLOCK.
 */
package app.util5

/**
 * The time source of TimedCache, in milliseconds.
 */
fun interface Clock {
    fun now(): Long

    companion object {
        /**
         * The system wall clock.
         */
        @JvmField
        val DEFAULT_CLOCK: Clock = Clock { System.currentTimeMillis() }
    }
}
