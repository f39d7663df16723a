package com.torlatra.app.channel.integration

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.schedule.MivaRaUiState
import app.schedule.ScheduleViewModel
import app.ui.mapping.UiScheduleBroadcast
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import quamerio.MivaRaFragment

/** J8: a channel's page shows its day's schedule from the backend, and paging switches to the user's other channel. */
@RunWith(RobolectricTestRunner::class)
class ChannelActivityTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun showsTheScheduleAndSwitchesChannels() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The user's channels, stored as the module settings store them (Alfa TV, Beta TV).
        context.getSharedPreferences("modules", Context.MODE_PRIVATE).edit().putString("modules", "ch-1,ch-2").commit()
        val intent = IntentFactory.getChannelSlugIntent(context, "beta-tv")
        val activity = Robolectric.buildActivity(ChannelActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.toolbar_title)
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)

        fun schedule(slug: String): MivaRaUiState? = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<MivaRaFragment>()
            .firstOrNull { it.arguments?.getString("EXTRA_CHANNEL_SLUG") == slug }
            ?.let { ViewModelProvider(it)[ScheduleViewModel::class.java].uiState.value }

        waitUntil { title.text == "Beta TV" && schedule("beta-tv")?.isLoading == false }
        val broadcasts = schedule("beta-tv")!!.broadcastsWithAd.filterIsInstance<UiScheduleBroadcast>()
        assertEquals("", schedule("beta-tv")!!.errMsg)
        // Beta TV's day in the stand-in's data: City Doctors at 10:00 and 18:00, Wild Coasts at 07:00 and 19:30.
        assertTrue(broadcasts.map { it.title }.containsAll(listOf("City Doctors", "Wild Coasts")))

        // Swiping to the user's other channel selects it and loads its schedule.
        assertEquals(2, pager.adapter!!.itemCount)
        pager.currentItem = 1 - pager.currentItem
        waitUntil { title.text == "Alfa TV" && schedule("alfa-tv")?.isLoading == false }
        assertTrue(schedule("alfa-tv")!!.broadcastsWithAd.filterIsInstance<UiScheduleBroadcast>().any { it.title == "Morning Report" })
    }
}
