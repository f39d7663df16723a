package com.torlatra.tvadtechimpl.placements

import com.torlatra.tvadtechimpl.util.TvAdUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PlacementTest {

    @Before
    fun readScreenType() = TvAdUtils.setContext(RuntimeEnvironment.getApplication())

    @Test
    fun phoneSizesAndCodeFollowThePrefix() {
        Placement.prefix = Placement.AN_SWEDEN_PREFIX
        val sweden = PlacementHighlighter()
        assertEquals("500x310,320x320", sweden.requestAdSizesAsString)
        assertEquals("se-tv-apa-front-highlighter", sweden.requestInventoryCode)

        Placement.prefix = "no"
        val norway = PlacementHighlighter()
        assertEquals("320x250,500x310", norway.requestAdSizesAsString)
        assertEquals("no-tv-apa-front-highlighter", norway.requestInventoryCode)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletGetsItsOwnSizesCodeAndFormat() {
        Placement.prefix = Placement.AN_SWEDEN_PREFIX

        val play = PlacementPlay()

        assertEquals(listOf("980x120", "980x240", "5x400", "1x1"), play.requestAdSizesAsStringList)
        assertEquals("se-tv-wde-other-toppanorama", play.requestInventoryCode)
        assertEquals(listOf("toppanorama_wde"), play.genericAdFormats)
    }
}
