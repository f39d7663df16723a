/*
 * Hosts ParticipantPageFragment under a toolbar that serves as the support action bar with an up
 * button, passing on the participant slug from the launching intent. On API 35 and above it turns
 * on edge-to-edge drawing and pads the decor view by the status and navigation bar insets.
 */
package com.torlatra.app.participant.integration

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.torlatra.app.R

class ParticipantPageActivity : AppCompatActivity() {

    /**
     * Read lazily, so a missing extra throws only when the fragment is first created.
     */
    private val participantSlug: String by lazy {
        intent?.extras?.getString("EXTRA_PARTICIPANT_SLUG")
            ?: error("Expected EXTRA_PARTICIPANT_SLUG in Intent extras")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.participant_page_activity)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation the fragment manager restores the fragment itself, so adding it here again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    ParticipantPageFragment.newInstance(participantSlug),
                    ParticipantPageFragment::class.java.simpleName,
                ).commit()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Edge-to-edge: pad the decor view so content stays clear of the system bars
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                val bars = insets.getInsets(WindowInsets.Type.statusBars())
                val navBar = insets.getInsets(WindowInsets.Type.navigationBars())

                view.setBackgroundColor(resources.getColor(R.color.system_bar_background, null))

                view.setPadding(0, bars.top, 0, navBar.bottom)

                // Returned unconsumed, so child views still receive the insets.
                insets
            }
        }
    }

    companion object
}
