package com.torlatra.app.details.program.integration

import androidx.lifecycle.ViewModelProvider
import app.programdetails.LoadState
import app.programdetails.ProgramDetailsViewModel
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.main.integration.SmallTabletMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J10: a program's details (seasons, episodes, ratings) load from /program, seasons and /rating. */
@RunWith(RobolectricTestRunner::class)
class ProgramDetailsTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun programDetailsLoadWithSeasonsAndRatings() {
        // On Robolectric's phone the intent opens the small-tablet shell, which shows the details in its drawer.
        val intent = IntentFactory.getProgramDetailsIntent(RuntimeEnvironment.getApplication(), "102", "harbour-lights")
        val activity = Robolectric.buildActivity(SmallTabletMainActivity::class.java, intent).setup().get()

        val fragment = activity.supportFragmentManager.findFragmentByTag("details") as ProgramDetailsFragment
        val viewModel = ViewModelProvider(fragment)[ProgramDetailsViewModel::class.java]
        waitUntil(30_000) {
            val state = viewModel.uiStateFlow.value
            state.programDetailsStatus == LoadState.ErrorState ||
                state.ratings.isNotEmpty() && state.seasonsEpisodes.seasonsEpisodes.isNotEmpty()
        }
        val state = viewModel.uiStateFlow.value
        assertEquals(state.errorMsg, LoadState.SuccessState, state.programDetailsStatus)
        assertEquals("Harbour Lights", state.programInfo.program.title)
        assertEquals(listOf(1, 2), state.seasonsEpisodes.seasons.map { it.seasonNumber })
        // The first season's episodes come with the page.
        assertEquals(listOf("The Lantern", "Low Tide", "Nets"),
            state.seasonsEpisodes.seasonsEpisodes.single().episodes.map { it.title })
        assertEquals(102, state.ratings.single().programId)
        assertTrue(state.ratings.single().ratings.likes.rating > 0)
    }
}
