package com.torlatra.app.details.sport.integration

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.waitUntil
import com.google.gson.JsonParser
import com.torlatra.app.IntentFactory
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sport.details.presentation.DalvoTixViewModel
import sport.details.presentation.DetailsStatus

/** J11: the sport-event details load the stand-in's event with its standings, recommendations and articles. */
@RunWith(RobolectricTestRunner::class)
class DalvoTixActivityTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun sportEventDetailsShowTheEventWithStandingsAndArticles() {
        val event = JsonParser.parseString(URL(backend.server.baseUrl() + "/sport/listing").readText())
            .asJsonObject.getAsJsonArray("results")[0].asJsonObject
        val id = event["id"].asString
        // The intent IntentFactory builds for a wide layout.
        val intent = IntentFactory.getDalvoTixIntent(ApplicationProvider.getApplicationContext(), id)
            .setClass(ApplicationProvider.getApplicationContext(), DalvoTixActivity::class.java)
        val activity = Robolectric.buildActivity(DalvoTixActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DalvoTixFragment>().single()
        val viewModel = ViewModelProvider(fragment)[DalvoTixViewModel::class.java]

        waitUntil { viewModel.state.value.dalvoTixStatus != DetailsStatus.LoadingStatus }
        // Standings, recommendations and articles load after the event itself.
        waitUntil { viewModel.state.value.run { dalvoTixStatus != DetailsStatus.SuccessStatus || standings != null && recommendations != null && sportArticles.isNotEmpty() } }
        val state = viewModel.state.value
        assertEquals(state.errorMsg, DetailsStatus.SuccessStatus, state.dalvoTixStatus)
        assertEquals(event["title"].asString, state.sportInfo.title)
        assertEquals(event["team1"].asJsonObject["name"].asString, state.sportInfo.dalvoTix!!.team1!!.name)
        assertNotNull(state.standings)
        assertNotNull(state.recommendations)
        assertTrue(state.sportArticles.isNotEmpty())
    }
}
