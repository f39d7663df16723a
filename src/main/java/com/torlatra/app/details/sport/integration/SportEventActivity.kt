/*
 * Hosts SportEventFragment for one sport event whose id comes from the launching intent after
 * deep-link resolution. onCreate fills eventId through readEventId and adds the fragment only on a
 * fresh start, while onNewIntent only updates eventId. On the newest API levels the window draws
 * edge-to-edge and a window insets listener pads the decor view for the status and navigation
 * bars.
 */
package com.torlatra.app.details.sport.integration

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.torlatra.app.ColorIds
import com.torlatra.app.IntentFactory
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds

class SportEventActivity : AppCompatActivity() {

    /**
     * Set by readEventId; null when the intent carries no event id.
     */
    private var eventId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activitySportEvent)

        // Edge-to-edge and the inset padding below are applied only on this API level and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
        }

        // The deep-link-resolved intent is read here, while onNewIntent reads the raw intent
        // without resolving it.
        readEventId(IntentFactory.resolveDeepLink(intent))
        // Copied to a local value because a mutable property cannot be smart cast to non-null
        // after the null check.
        val resolvedEventId = eventId

        // The fragment is only added on a fresh start; after recreation the fragment manager
        // restores it, and a second add would stack a duplicate. With no event id nothing is
        // shown.
        if (savedInstanceState == null && resolvedEventId != null) {
            supportFragmentManager.beginTransaction()
                .add(ViewIds.fragmentContainer, SportEventFragment.newInstance(resolvedEventId), SportEventFragment::class.java.simpleName)
                .commit()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Pads the content below the status bar and above the bottom insets.
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                val barInsets = insets.getInsets(WindowInsets.Type.statusBars())
                val navigationInsets = insets.getInsets(WindowInsets.Type.navigationBars())
                // The background color is set on each insets pass so the padded areas behind the
                // bars show the app background.
                view.setBackgroundColor(resources.getColor(ColorIds.background, null))
                // Only top and bottom are padded; left and right insets are ignored.
                view.setPadding(0, barInsets.top, 0, navigationInsets.bottom)
                // Returns the insets unconsumed, so child views still receive them.
                insets
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This only updates the stored id; the fragment already shown keeps the event it was
        // created with.
        readEventId(intent)
    }

    private fun readEventId(intent: Intent) {
        eventId = intent.getStringExtra("com.torlatra.app.EXTRA_SPORT_DETAILS_EVENT_ID")
    }
}
