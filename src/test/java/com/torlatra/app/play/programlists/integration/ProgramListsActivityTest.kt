/*
 * Holds two checks of the program lists overview. The first opens a program list link with
 * ProgramListTest's openLink helper, clicks the "Show all" item found through ProgramListTest's
 * texts, asserts that the click started ProgramListsActivity, starts that intent and waits for the
 * overview's texts. The second builds the overview activity, recreates it and counts its
 * ProgramListsFragment instances. The shows helper asks the Compose rule whether any node on
 * screen carries a text.
 */
package com.torlatra.app.play.programlists.integration

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.collections.programlist.integration.ProgramListTest.Companion.openLink
import com.torlatra.app.collections.programlist.integration.ProgramListTest.Companion.texts
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A program list's "Show all" opens the overview of all play program lists, with their programs' ratings. */
@RunWith(RobolectricTestRunner::class)
class ProgramListsActivityTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * fetchSemanticsNodes returns an empty list rather than failing when nothing matches, so this
     * check can be polled inside a wait.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showAllOpensTheProgramLists() {
        val list = openLink("tvnu://inapp/programList/weekend-films")
        // The items that ProgramListTest's texts returns each carry a text and can be clicked, so
        // the same call both finds and taps "Show all".
        waitUntil(60_000) { texts(list.window.decorView).any { it.text == "Show all" } }
        texts(list.window.decorView).first { it.text == "Show all" }.performClick()
        // The click starts a new activity; Robolectric only records the intent, and the test reads
        // it here.
        val next = shadowOf(list).nextStartedActivity
        assertEquals(ProgramListsActivity::class.java.name, next.component!!.className)

        // Launched by hand, since Robolectric does not start recorded intents on its own.
        startActivity(next)
        // The stand-in's play lists; The Long Winter's IMDb rating reads 7.4 as in the other lists.
        compose.waitUntil(60_000) { shows("Films for the weekend") && shows("Crime series") && shows("7.4") }
    }

    @Test
    fun aRecreatedOverviewHoldsOneProgramListsPage() {
        val overview = Robolectric.buildActivity(ProgramListsActivity::class.java).setup()
        // After a recreate, fragments come back from saved state; the count below must be exactly
        // one, so a second page added on top of the restored one fails.
        overview.recreate()
        assertEquals(1, overview.get().supportFragmentManager.fragments.filterIsInstance<ProgramListsFragment>().size)
    }
}
