package com.torlatra.app.participant.integration

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.participant.ParticipantPageViewModel
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.IntentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J13: a person's page shows the person and the programs they take part in, from the backend. */
@RunWith(RobolectricTestRunner::class)
class ParticipantPageTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun showsThePersonAndTheirPrograms() {
        val intent = IntentFactory.getParticipantPageIntent(ApplicationProvider.getApplicationContext(), "anna-berg", null)
        // The intent names the screen's activity for this device (on a phone the main activity hosts the page).
        val activity = startActivity(intent)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ParticipantPageFragment>().single()
        val state = ViewModelProvider(fragment)[ParticipantPageViewModel::class.java].state

        waitUntil { state.value.person != null && state.value.programs.orEmpty().isNotEmpty() }
        assertEquals("Anna Berg", state.value.person!!.name)
        assertEquals("", state.value.generalErrorMsg)
        // In the stand-in's data Anna Berg plays in The Long Winter.
        assertTrue(state.value.programs!!.any { it.title == "The Long Winter" })
    }
}
