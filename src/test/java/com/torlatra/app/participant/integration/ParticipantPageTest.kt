/*
 * Opens the participant page for the id "anna-berg" from the intent that IntentFactory builds, so
 * the test follows the same intent the app uses to whichever activity it names. It finds the
 * single ParticipantPageFragment in that activity and waits on its view, first for the person's
 * name and then, scrolling, for one of the person's programs from the BackendRule server.
 */
package com.torlatra.app.participant.integration

import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.startActivity
import backend.waitForText
import com.torlatra.app.IntentFactory
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A person's page shows the person and the programs they take part in, from the backend. */
@RunWith(RobolectricTestRunner::class)
class ParticipantPageTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun showsThePersonAndTheirPrograms() {
        // The intent is built by the app's own factory rather than by hand, so a change in where
        // that factory points is followed by the test.
        val intent = IntentFactory.getParticipantPageIntent(ApplicationProvider.getApplicationContext(), "anna-berg", null)
        // The intent names the screen's activity for this device (on a phone the main activity hosts the page).
        val activity = startActivity(intent)
        // single() fails when the started activity holds no participant page or more than one of
        // them.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ParticipantPageFragment>().single().requireView()

        // The name is checked without scrolling; only the program further down passes scrolling =
        // true.
        waitForText("Anna Berg") { page }
        // In the stand-in's data Anna Berg plays in The Long Winter, listed under her broadcasts.
        waitForText("The Long Winter", scrolling = true) { page }
    }
}
