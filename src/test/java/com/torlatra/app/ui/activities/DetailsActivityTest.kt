package com.torlatra.app.ui.activities

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.ViewIds
import com.torlatra.app.ui.fragments.detailsv2.view.DetailsFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J12: the /details link that names a broadcast opens the legacy details page, loaded from the broadcast endpoint. */
@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun detailsLinkShowsTheBroadcast() {
        // Alfa TV airs Harbour Lights at 19:00. What the /details route starts on a wide layout
        // (IntentFactory.getDetailsIntent), with the link's extras.
        val broadcastId = "1-" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "-1900"
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailsActivity::class.java)
            .putExtra("com.torlatra.app.EXTRA_BROADCAST_ID", broadcastId)
        val activity = startActivity(intent) as DetailsActivity

        val page = activity.getContentFragment() as DetailsFragment
        val title = page.requireView().findViewById<ViewGroup>(ViewIds.description).getChildAt(0) as TextView
        waitUntil { title.text.isNotEmpty() }
        assertEquals("Harbour Lights", title.text.toString())
    }
}
