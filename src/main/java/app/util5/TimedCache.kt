/*
 * Stores values with absolute expiry times taken from the injected clock. Each put first purges,
 * under the lock, any entries whose expiry has passed.
 */
package app.util5

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class TimedCache<T>(private val clock: Clock) {
    private val lock = ReentrantLock()
    private val entries = mutableListOf<Entry<T>>()

    private fun removeExpired() {
        val now = clock.now()

        // An entry expiring exactly at now counts as expired.
        entries.removeAll { now >= it.expiration }
    }

    fun put(value: T, expiresInMilliseconds: Long) {
        // With now at 1000 and 500 ms, the expiration is 1500, and the first put at or after 1500
        // removes the entry.
        val entry = Entry(value, clock.now() + expiresInMilliseconds)

        lock.withLock {
            removeExpired()
            entries += entry
        }
    }

    private data class Entry<T>(private val value: T, val expiration: Long)
}
