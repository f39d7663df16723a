package com.torlatra.app.details.broadcast.integration

import androidx.lifecycle.ViewModelProvider
import app.details.broadcast2.IxriRixStatus
import app.details.broadcast2.IxriRixViewModel
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.main.integration.SmallTabletMainActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J9: a broadcast's details page loads from /details/info, with its seasons and recommendations. */
@RunWith(RobolectricTestRunner::class)
class IxriRixTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun broadcastDetailsLoad() {
        // Alfa TV (channel 1) airs Harbour Lights at 19:00 every day of the stand-in's week.
        val broadcastId = "1-" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "-1900"
        // On Robolectric's phone the intent opens the small-tablet shell, which shows the details in its drawer.
        val intent = IntentFactory.getIxriRixIntent(RuntimeEnvironment.getApplication(), broadcastId)
        val activity = Robolectric.buildActivity(SmallTabletMainActivity::class.java, intent).setup().get()

        val fragment = activity.supportFragmentManager.findFragmentByTag("details") as IxriRixFragment
        val viewModel = ViewModelProvider(fragment)[IxriRixViewModel::class.java]
        waitUntil(30_000) { viewModel.state.value.ixriRixStatus != IxriRixStatus.Loading }
        val state = viewModel.state.value
        assertEquals(IxriRixStatus.Success, state.ixriRixStatus)
        assertEquals("Harbour Lights", state.broadcastInfo.title)
        assertEquals(broadcastId, state.broadcastInfo.id)
        // The program's two seasons and the other crime/drama programs come with it.
        assertEquals(listOf(1, 2), state.seasonsEpisodes.seasons.map { it.seasonNumber })
        assertTrue(state.recommendedPrograms.isNotEmpty())
    }
}
