package com.torlatra.app.channel.integration

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import backend.BackendRule
import backend.waitForText
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import schedule.ChannelListingFragment

/** A channel's page shows its day's schedule from the backend, and paging switches to the user's other channel. */
@RunWith(RobolectricTestRunner::class)
class ChannelActivityTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun showsTheScheduleAndSwitchesChannels() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The user's channels, stored as the module settings store them (Alfa TV, Gamma Sport).
        context.getSharedPreferences("modules", Context.MODE_PRIVATE).edit().putString("modules", "ch-1,ch-3").commit()
        // The channel list was written with commit, which is synchronous, so it is in place before
        // the activity reads it.
        val intent = IntentFactory.getChannelSlugIntent(context, "gamma-sport")
        val activity = Robolectric.buildActivity(ChannelActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.toolbar_title)
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)

        // The schedule page of a channel, once the pager has made it (a view that shows nothing before).
        fun schedule(slug: String): View = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ChannelListingFragment>()
            .firstOrNull { it.arguments?.getString("EXTRA_CHANNEL_SLUG") == slug }?.view ?: View(activity)

        // schedule looks among the child fragments of the activity's fragments for the listing
        // fragment whose slug argument matches. Until the pager has created that fragment, an
        // empty View keeps waitForText polling instead of failing on null.
        waitForText("Gamma Sport") { title }
        // The page lists the day from the broadcast on now; Gamma Sport's day in the stand-in's data ends
        // with Sport Studio at 22:00.
        waitForText("Sport Studio") { schedule("gamma-sport") }

        // Swiping to the user's other channel selects it and shows its schedule.
        pager.currentItem = 1 - pager.currentItem
        // 1 - currentItem flips page 0 to 1 and page 1 to 0, which covers both pages only because
        // the user has two channels.
        waitForText("Alfa TV") { title }
        waitForText("Late Talk") { schedule("alfa-tv") }
    }
}
