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

        cache.put("modules", "first", 0)
        cache.put("modules", "second", 60)
        assertEquals("first", cache.get("modules"))

        cache.remove("modules")
        cache.put("modules", "second", 60)
        assertEquals("second", cache.get("modules"))
    }
}
