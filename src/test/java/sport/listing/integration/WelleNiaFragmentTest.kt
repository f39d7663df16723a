package sport.listing.integration

import androidx.lifecycle.ViewModelProvider
import app.ui.mapping.UiSportCard
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.sport.listing.presentation.ReplayState
import com.torlatra.app.sport.listing.presentation.WelleNiaViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J19: the sport tab lists the day's events from the stand-in with its quick filters, and a card opens its event. */
@RunWith(RobolectricTestRunner::class)
class WelleNiaFragmentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun sportTabListsTheDaysEventsAndOpensOne() {
        val intent = IntentFactory.createFragmentIntent(WelleNiaFragment::class.java, null)
        val main = Robolectric.buildActivity(App.mainActivityClass, intent).setup().get()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<WelleNiaFragment>().single()
        val viewModel = ViewModelProvider(fragment)[WelleNiaViewModel::class.java]

        waitUntil { viewModel.stateFlow.value.let { it.welleNiaState == ReplayState.Success && it.filters != null && it.quickFilters != null } }
        val state = viewModel.stateFlow.value
        val cards = state.items.values.flatten().filterIsInstance<UiSportCard>()
        assertTrue(cards.isNotEmpty())
        // Grouped by day, from the selected day on.
        assertTrue(state.items.all { (day, items) -> day >= state.scheduleDate!! && items.filterIsInstance<UiSportCard>().all { it.scheduleDate == day } })
        assertTrue(state.quickFilters!!.filters.isNotEmpty())
        assertTrue(state.filters!!.tournaments.isNotEmpty())

        cards.first().onClick()
        val next = shadowOf(main).nextStartedActivity
        assertNotNull(next)
        assertEquals(cards.first().id, next.getStringExtra("com.torlatra.app.EXTRA_SPORT_DETAILS_EVENT_ID"))
    }
}
