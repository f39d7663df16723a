/*
 * Hosts a single program-details fragment, chosen by a program id and slug read from the launching
 * intent after IntentFactory.resolveDeepLink has processed it. onCreate and onNewIntent both
 * refresh the two fields through readIntentExtras and then put a ProgramDetailsFragment into the
 * fragment container. On API 35 and above the window is drawn edge to edge, and the decor view is
 * padded so content stays clear of the status and navigation bars.
 */
package com.torlatra.app.details.program.integration

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.torlatra.app.ColorIds
import com.torlatra.app.IntentFactory
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds

class ProgramDetailsActivity : AppCompatActivity() {

    /**
     * Both fields are overwritten on every intent and are null when the matching extra is missing.
     */
    private var programId: String? = null
    private var programSlug: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.programDetailsActivity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
        }
        // The extras come from the intent that resolveDeepLink returns, not directly from the one
        // passed in.
        IntentFactory.resolveDeepLink(intent).readIntentExtras()
        // The local copy lets the nullable var property be smart-cast to a non-null String.
        val programId = programId
        // After recreation the fragment manager restores the existing fragment, so a fragment is
        // only added on a fresh start; without an id the container stays empty.
        if (savedInstanceState == null && programId != null) {
            supportFragmentManager.beginTransaction().replace(
                ViewIds.fragmentContainer,
                ProgramDetailsFragment.newInstance(
                    programSlug = programSlug ?: "",
                    programId = programId
                ),
                ProgramDetailsFragment::class.java.simpleName
            ).commit()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Inset padding is applied only on the same API levels where edge-to-edge is enabled.
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                applyWindowInsets(view, insets)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        IntentFactory.resolveDeepLink(intent).readIntentExtras()
        // The new intent's program replaces the one shown.
        val programId = programId ?: return
        supportFragmentManager.beginTransaction().replace(
            ViewIds.fragmentContainer,
            ProgramDetailsFragment.newInstance(programSlug = programSlug ?: "", programId = programId),
            ProgramDetailsFragment::class.java.simpleName
        ).commit()
    }

    private fun Intent.readIntentExtras() {
        programId = getStringExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID")
        programSlug = getStringExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG")
    }

    private fun applyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars())
        val navigationBarsInsets = insets.getInsets(WindowInsets.Type.navigationBars())
        // The decor view gets the app background colour, so the padded strips under the bars use
        // it.
        view.setBackgroundColor(resources.getColor(ColorIds.background, null))
        view.setPadding(
            0,
            statusBarInsets.top,
            0,
            navigationBarsInsets.bottom
        )
        // The insets are returned unchanged, so child views still receive them.
        return insets
    }
}
