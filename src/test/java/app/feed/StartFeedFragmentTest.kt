package app.feed

import androidx.lifecycle.ViewModelProvider
import app.feed2.ModuleFeedViewModel
import app.feed2.UiState
import app.ui.guide.GuideViewPagerFragment
import app.ui.mapping.uniqueKey
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.main.integration.PhoneMainActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J6: the guide's first page, the start feed, shows the modules of the default preset and the carousel. */
@RunWith(RobolectricTestRunner::class)
class StartFeedFragmentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun startFeedShowsThePresetModulesAndTheCarousel() {
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java).setup().get()
        val guide = main.supportFragmentManager.fragments.filterIsInstance<GuideViewPagerFragment>().single()
        var feed: ModuleFeedViewModel? = null
        waitUntil {
            val page = guide.childFragmentManager.fragments.filterIsInstance<StartFeedFragment>().firstOrNull()
            feed = page?.let { ViewModelProvider(it, it.viewModelFactory)[ModuleFeedViewModel::class.java] }
            (feed?.state?.value as? UiState.UiStateUpdated)?.data?.moduleItems?.isNotEmpty() == true
        }

        // Signed out, the user's modules are the stand-in's default preset, in its order.
        val shown = feed!!.state.value!!.data
        assertEquals(listOf("ch-1", "ch-2", "sp-1", "pp-1"), shown.moduleItems.map { it.uniqueKey() })
        assertEquals(listOf("Alfa TV", "Beta TV", "Sport today", "StreamOne"), shown.moduleItems.map { it.title })
        assertEquals(listOf("Tonight", "New episodes", "Collection", "Sport"), shown.recommendationItems!!.items.map { it.headline })
    }
}
