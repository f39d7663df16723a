package com.torlatra.app.collections.programlist.integration

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.common.result.Result
import app.programlist.presentation.ProgramListViewModel
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.IntentFactory
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J14: a program list's page shows the list and its programs from the backend. */
@RunWith(RobolectricTestRunner::class)
class ProgramListTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun showsTheProgramList() {
        val intent = IntentFactory.getProgramListSlugIntent(ApplicationProvider.getApplicationContext(), "weekend-films", false)
        // The intent names the screen's activity for this device (on a phone the main activity hosts the page).
        val activity = startActivity(intent)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProgramListFragment>().single()
        val state = ViewModelProvider(fragment)[ProgramListViewModel::class.java].getUiState()

        waitUntil { state.value is Result.Idle }
        val list = state.value!!.value.programList!!
        assertEquals("Films for the weekend", list.title)
        // The stand-in's list holds programs 201-204.
        assertEquals(listOf("The Long Winter", "Midnight Express Line", "Summer at the Lake", "Star Harbour"), list.programs.map { it.title })
    }
}
