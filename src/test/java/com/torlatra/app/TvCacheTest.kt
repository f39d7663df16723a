/*
 * Checks TvCache's put rules on the shared singleton. A negative TTL stores nothing, and a TTL of
 * 0 is stored. A later put under a key that is already present does not replace it until the key
 * is removed.
 */
package com.torlatra.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TvCacheTest {

    @Test
    fun ttlRulesAndFirstPutWins() {
        val cache = TvCache.getInstance()

        cache.put("skip", "value", -1)
        assertFalse(cache.isCached("skip"))

        cache.put("tvCacheTest", "first", 0)
        cache.put("tvCacheTest", "second", 60)
        assertEquals("first", cache.get("tvCacheTest"))

        cache.remove("tvCacheTest")
        cache.put("tvCacheTest", "second", 60)
        assertEquals("second", cache.get("tvCacheTest"))
    }
}
