/*
 * Builds the program list screen for the "crime-series" slug and recreates it as a configuration
 * change would. It then counts the ProgramListFragment instances in the recreated screen's
 * fragment manager.
 */
package com.torlatra.app.collections.programlist.integration

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import com.torlatra.app.App
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The program list screen keeps one list when it is recreated (its own backend, as ProgramListTest counts list requests). */
@RunWith(RobolectricTestRunner::class)
class ProgramListRecreateTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun aRecreatedListScreenHoldsOneList() {
        val intent = Intent(ApplicationProvider.getApplicationContext<App>(), ProgramListActivity::class.java)
            .putExtra(ProgramListFragment.EXTRA_PROGRAM_LIST_SLUG, "crime-series")
        // A rotation recreates the screen, and its fragment manager brings back the list it held.
        val screen = Robolectric.buildActivity(ProgramListActivity::class.java, intent).setup().recreate()
        // A count of 2 would mean the screen added a new fragment on top of the one the fragment
        // manager restored.
        assertEquals(1, screen.get().supportFragmentManager.fragments.filterIsInstance<ProgramListFragment>().size)
    }
}
