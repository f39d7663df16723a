/*
 * Hosts the broadcast details screen. onCreate injects dependencies and reads the broadcast id and
 * push-tracking extras from the launch intent after deep link resolution. On first creation it
 * puts a BroadcastDetailsFragment for that id into the container, and later intents reuse
 * handleIntent. From the VANILLA_ICE_CREAM API level, it draws edge to edge and pads the decor
 * view by the system bar insets itself.
 */
package com.torlatra.app.details.broadcast.integration

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.activity.enableEdgeToEdge
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import app.analytics2.AnalyticsTracker
import com.torlatra.app.App
import com.torlatra.app.ColorIds
import com.torlatra.app.IntentFactory
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import com.torlatra.app.account.AccountManager
import javax.inject.Inject

class BroadcastDetailsActivity : AppCompatActivity() {

    /**
     * Set by BroadcastDetailsActivityMembersInjector during inject; because the field is lateinit,
     * reading it before then throws.
     */
    @Inject
    lateinit var accountRepository: AccountManager
    @Inject
    lateinit var pulseAnalytics: AnalyticsTracker

    /**
     * Holds the latest id from handleIntent; onCreate reads it once to build the fragment.
     */
    private var broadcastId: String? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge drawing and the inset listener below apply only from the VANILLA_ICE_CREAM
        // API level onward, matching the RequiresApi on applyWindowInsets.
        setContentView(LayoutIds.activityBroadcastDetails)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
        }
        // Injection must run before handleIntent, because handleIntent uses pulseAnalytics.
        // Touching that lateinit earlier would throw.
        App.getInstance(this).component.inject(this)
        // Only the launch intent goes through resolveDeepLink; onNewIntent passes its intent to
        // handleIntent unchanged.
        handleIntent(IntentFactory.resolveDeepLink(intent))

        // On recreation the FragmentManager restores the existing fragment itself, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            // replace swaps out whatever the container holds. commit runs the transaction
            // asynchronously, after onCreate returns.
            broadcastId?.let { broadcastId ->
                supportFragmentManager
                    .beginTransaction()
                    .replace(ViewIds.fragmentContainer, BroadcastDetailsFragment.newInstance(broadcastId))
                    .commit()
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                applyWindowInsets(this, view, insets)
            }
        }
    }

    /**
     * A new intent only updates broadcastId and may record a push open. The fragment already shown
     * is not replaced here.
     */
    override fun onNewIntent(intent: Intent) {
        // getIntent() still returns the launch intent because setIntent is never called here, so
        // only the parameter is read.
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // getStringExtra returns null for an absent key, and toString() turns that into the text
        // "null", so broadcastId is never null after this line.
        broadcastId = intent.getStringExtra("com.torlatra.app.EXTRA_BROADCAST_DETAILS_ID").toString()
        // A push open is tracked only when the intent sets the track flag. It is labelled as a
        // "reminder" push, with the notification fields read from the extras.
        if (intent.getBooleanExtra("com.torlatra.app.EXTRA_TRACK_PULSE", false)) {
            // The tracking extras get the same toString() handling.
            val id = intent.getStringExtra("com.torlatra.app.EXTRA_TRACK_PULSE_NOTIFICATION_ID").toString()
            val title = intent.getStringExtra("com.torlatra.app.EXTRA_TRACK_PULSE_TITLE").toString()
            val message = intent.getStringExtra("com.torlatra.app.EXTRA_TRACK_PULSE_MESSAGE").toString()
            val deepLink = intent.getStringExtra("com.torlatra.app.EXTRA_TRACK_PULSE_DEEPLINK").toString()
            pulseAnalytics.trackPushOpen(id, "reminder", title, message, deepLink)
        }
    }

    companion object {
        /**
         * RequiresApi makes lint demand an API level check at each call site, which onCreate
         * provides.
         */
        @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
        private fun applyWindowInsets(
            activity: BroadcastDetailsActivity,
            view: View,
            insets: WindowInsets
        ): WindowInsets {
            // Top padding comes from the status bar inset and bottom padding from the F0_2 inset
            // type. Left and right are always 0.
            val systemBars = insets.getInsets(WindowInsets.Type.statusBars())
            // Only the bottom edge of the navigation bar inset is used, so navigation bars on the
            // side add no padding. Example: a 48px status bar and a 24px navigation bar give
            // padding of 0, 48, 0, 24.
            val paddingBottom = insets.getInsets(WindowInsets.Type.navigationBars())

            // Painting the decor view keeps the area behind the padded system bar regions in the
            // window background colour.
            view.setBackgroundColor(activity.resources.getColor(ColorIds.windowBackground, null))

            // setPadding replaces any earlier padding, so repeated inset dispatches never
            // accumulate.
            view.setPadding(0, systemBars.top, 0, paddingBottom.bottom)

            // The insets are returned unconsumed, so child views still receive them.
            return insets
        }
    }
}
