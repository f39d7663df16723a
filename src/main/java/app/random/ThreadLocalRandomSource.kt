/*
 * Backs RandomSource with the current thread's ThreadLocalRandom; nextInt2 returns a value from
 * `from` inclusive to `until` exclusive.
 */
package app.random

import random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun nextInt2(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
