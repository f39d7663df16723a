package com.torlatra.app.details.broadcast.integration

import backend.BackendRule
import backend.texts
import backend.waitForText
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.main.integration.SmallTabletMainActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J9: a broadcast's details page shows the broadcast from /details/info, with its season tabs labelled as text. */
@RunWith(RobolectricTestRunner::class)
class IxriRixTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun broadcastDetailsShowTheBroadcastAndItsSeasons() {
        // Alfa TV (channel 1) airs Harbour Lights at 19:00 every day of the stand-in's week.
        val broadcastId = "1-" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "-1900"
        // On Robolectric's phone the intent opens the small-tablet shell, which shows the details in its drawer.
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SmallTabletMainActivity::class.java, IntentFactory.getIxriRixIntent(app, broadcastId)).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag("details")!!.requireView()

        waitForText("Harbour Lights") { page }
        // The selected season's tab reads as text ("Season: 1"), and no label shows a bare format string.
        waitForText(app.getString(R.string.season, 1)) { page }
        assertTrue(texts(page).toString(), texts(page).none { "%" in it })
    }
}
