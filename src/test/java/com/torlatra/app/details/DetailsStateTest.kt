/*
 * Opens details pages in the small-tablet shell and reads them through the tap and text helpers.
 * One test switches season tabs. The other opens an unknown program and an unknown broadcast and
 * waits for the error title.
 */
package com.torlatra.app.details

import android.content.Intent
import android.view.View
import backend.BackendRule
import backend.tap
import backend.tappableFor
import backend.texts
import backend.waitForText
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.main.integration.SmallTabletMainActivity
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The details pages' season tabs and their error screen, as the viewer sees them. */
@RunWith(RobolectricTestRunner::class)
class DetailsStateTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The details page that [intent] opens in the phone shell's drawer. */
    private fun page(intent: Intent): View =
        Robolectric.buildActivity(SmallTabletMainActivity::class.java, intent).setup().get().supportFragmentManager.findFragmentByTag("details")!!.requireView()

    @Test
    fun seasonTabShowsItsSeasonAndEpisodes() {
        // page builds the shell for the intent and returns the view of the fragment tagged
        // "details". It fails at once if the shell did not add that fragment.
        val page = page(IntentFactory.getProgramDetailsIntent(app, "102", "harbour-lights"))
        // The user taps as soon as the tabs show: the first season and the related titles may answer after the tap.
        waitForText(app.getString(R.string.seasons).uppercase()) { page }

        // The season tabs come first; an episode row further down may also read "2".
        tappableFor(page, "2")!!.tap()
        // The second tab is labelled, and its episodes replace the first season's, also once the related titles are in.
        for (text in listOf(app.getString(R.string.related_titles_header).uppercase(), app.getString(R.string.season, 2), "Return", "Storm Warning", "The Pier")) waitForText(text) { page }
        // The first season's episode must be gone, not merely joined by the second season's
        // episodes.
        assertTrue(texts(page).none { "The Lantern" in it })
    }

    @Test
    fun failedLoadsShowTheErrorScreen() {
        // Each intent gets its own shell, and each page must reach the network error title.
        for (intent in listOf(IntentFactory.getProgramDetailsIntent(app, "999", "no-such-program"), IntentFactory.getBroadcastDetailsIntent(app, "9-20000101-0000"))) {
            val page = page(intent)
            waitForText(app.getString(R.string.network_error_title)) { page }
        }
    }
}
