/*
 * Hosts one ChannelFragment built from a channel slug and schedule time read lazily from the
 * launching Intent. onCreate replaces a zero time with the current time in seconds and sets
 * DateManager's selected date to today, then adds the fragment only on first creation. From API 35
 * it enables edge-to-edge and pads the decor view by the system bar insets.
 */
package com.torlatra.app.channel.integration

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui.pager.ContainerVisibility
import app.util2.DateUtils
import com.torlatra.app.ColorIds
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import daychooser.DateManager
import java.time.Instant

class ChannelActivity : AppCompatActivity() {

    /**
     * Lazy, so a missing slug only throws when first read, which onCreate does only when adding
     * the fragment.
     */
    private val channelSlug: String by lazy { readChannelSlug(this) }
    private val scheduleTime: Long by lazy { readScheduleTime(this)  }

    companion object {
        private const val ARG_CHANNEL_SLUG = "EXTRA_CHANNEL_SLUG"
        private const val ARG_FRAGMENT_ARGS = "EXTRA_FRAGMENT_ARGS"
        private const val ARG_SCHEDULE_TIME = "EXTRA_SCHEDULE_TIME"

        /**
         * Checks the top-level extra first, then the same key inside the nested fragment-args
         * bundle; if neither has it, error throws IllegalStateException.
         */
        private fun readChannelSlug(activity: ChannelActivity): String =
            activity.intent?.extras?.getString(ARG_CHANNEL_SLUG)
                ?: activity.intent?.extras?.getBundle(ARG_FRAGMENT_ARGS)?.getString(ARG_CHANNEL_SLUG)
                ?: error("Expected $ARG_CHANNEL_SLUG in Intent extras")

        /**
         * Bundle.getLong gives 0 for a missing key, so 0 means no time was passed, as does a null
         * Intent or extras.
         */
        private fun readScheduleTime(activity: ChannelActivity): Long =
            activity.intent?.extras?.getLong(ARG_SCHEDULE_TIME) ?: 0L

        /**
         * Pads the top by the status bar height and the bottom by the navigation bar height,
         * leaves the sides at zero, and returns the insets unconsumed.
         */
        private fun applyWindowInsets(
            thisActivity: ChannelActivity,
            containerView: View,
            insets: WindowInsets
        ): WindowInsets {
            val bars = insets.getInsets(WindowInsets.Type.statusBars())
            val tabBar = insets.getInsets(WindowInsets.Type.navigationBars())
            containerView.setBackgroundColor(thisActivity.resources.getColor(ColorIds.g, null))
            containerView.setPadding(
                0,
                bars.top,
                0,
                tabBar.bottom
            )
            return insets
        }
    }

    private fun notifyFragmentBackPressed() {
        // Uses the same class-name tag that onCreate adds the fragment with.
        val channelFragment = supportFragmentManager.findFragmentByTag(ChannelFragment::class.java.simpleName)
        if( channelFragment is ContainerVisibility) {
            channelFragment.isEnabled
        }
    }

    override fun onBackPressed() {
        notifyFragmentBackPressed()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ) {
            enableEdgeToEdge()
        }
        setContentView(LayoutIds.p)

        val toolbar: Toolbar = findViewById(ViewIds.f4)
        setSupportActionBar(toolbar)

        // Example: 1,700,000,123,456 ms gives 1,700,000,123 seconds, and the instant rebuilt from
        // it formats 1,700,000,123,000 ms, dropping the sub-second part.
        val scheduleTime = if( this.scheduleTime == 0L ) {
            val instant = Instant.ofEpochSecond( System.currentTimeMillis()/1000)
            DateManager.setSelectedDate(DateUtils.formatDateLocal(instant.toEpochMilli()))
            System.currentTimeMillis() / 1000
        } else {
            this.scheduleTime
        }

        // After recreation the FragmentManager restores the fragment itself, so adding it here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(ViewIds.g0, ChannelFragment.newInstance(channelSlug, scheduleTime), ChannelFragment::class.java.simpleName)
                .commit()
        }

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ) {
            // Holds the activity itself, whose resources applyWindowInsets reads.
            var coordinatorLayout = this
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                applyWindowInsets(coordinatorLayout, view, insets)
            }
        }
    }
}
