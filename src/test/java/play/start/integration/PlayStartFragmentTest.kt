package play.start.integration

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.play.listing.PlayStartListingFragment
import app.playstart.PlayStartViewModel
import app.ui.mapping.UiLorvaVikFeed
import app.ui.model.UiProgramList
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
import playstart2.PlayStartListingViewModel

/** J16: the play tab shows the play providers' carousel and the play program lists from the backend. */
@RunWith(RobolectricTestRunner::class)
class PlayStartFragmentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun showsProvidersAndProgramLists() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = IntentFactory.getHomeIntent()
        val activity = startActivity(intent)
        val playStart = activity.supportFragmentManager.fragments.filterIsInstance<PlayStartFragment>().single()
        val carousel = ViewModelProvider(playStart)[PlayStartViewModel::class.java].state
        waitUntil { playStart.childFragmentManager.fragments.any { it is PlayStartListingFragment } }
        val listing = playStart.childFragmentManager.fragments.filterIsInstance<PlayStartListingFragment>().single()
        val items = ViewModelProvider(listing)[PlayStartListingViewModel::class.java].uiState

        waitUntil { carousel.value.carousel.isNotEmpty() && items.value.items.any { it is UiProgramList } }
        // The stand-in's providers, by priority, and its play lists: the top feed, then the main feed's lists.
        assertEquals(listOf("StreamOne", "FilmBox Plus", "OpenPlay"), carousel.value.carousel.map { it.name })
        assertEquals(listOf("Films for the weekend"), items.value.items.filterIsInstance<UiLorvaVikFeed>().single().lorvaVik.map { it.title })
        assertEquals(listOf("Crime series", "For the kids", "New on StreamOne"), items.value.items.filterIsInstance<UiProgramList>().map { it.title })
    }
}
