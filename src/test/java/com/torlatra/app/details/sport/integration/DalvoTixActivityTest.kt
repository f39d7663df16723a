package com.torlatra.app.details.sport.integration

import android.Manifest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import backend.BackendRule
import backend.signIn
import backend.waitUntil
import com.google.gson.JsonParser
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import java.net.URL
import java.time.LocalDate
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import sport.details.presentation.DalvoTixViewModel
import sport.details.presentation.DetailsStatus

/** J11: the sport-event details show the stand-in's event, and its remind button sets the event's reminder at the backend. */
@RunWith(RobolectricTestRunner::class)
class DalvoTixActivityTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Taps the enabled clickable that belongs to the text [label] in its window: above it (a button's icon) or before it (a radio row). */
    private fun tap(label: String) {
        fun window(n: SemanticsNode) = generateSequence(n.layoutInfo) { it.parentInfo }.last()
        var target: SemanticsNode? = null
        waitUntil(60_000) {
            val labels = compose.onAllNodesWithText(label, useUnmergedTree = true).fetchSemanticsNodes()
            // The nearest enabled clickable just above or just before one of the label's nodes.
            target = compose.onAllNodes(hasClickAction() and isEnabled()).fetchSemanticsNodes().flatMap { n -> labels.map { n to it } }.filter { (n, t) ->
                val b = n.boundsInWindow
                val l = t.boundsInWindow
                window(t) === window(n) && ((l.center.x in b.left..b.right && b.bottom in l.top - 100..l.top + 1) || (l.center.y in b.top..b.bottom && b.right in l.left - 200..l.left + 1))
            }.minByOrNull { (n, t) -> (n.boundsInWindow.center - t.boundsInWindow.center).getDistance() }?.first
            target != null
        }
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        compose.waitForIdle()
    }

    @Test
    fun sportEventDetailsShowTheEventAndSetItsReminder() {
        val app = RuntimeEnvironment.getApplication() as App
        signIn(app)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // One of tomorrow's events, which has not started.
        val event = JsonParser.parseString(URL(backend.server.baseUrl() + "/sport/listing?scheduleDate=" + LocalDate.now().plusDays(1)).readText())
            .asJsonObject.getAsJsonArray("results")[0].asJsonObject
        val id = event["id"].asString
        // The intent IntentFactory builds for a wide layout.
        val intent = IntentFactory.getDalvoTixIntent(app, id).setClass(app, DalvoTixActivity::class.java)
        val activity = Robolectric.buildActivity(DalvoTixActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DalvoTixFragment>().single()
        val viewModel = ViewModelProvider(fragment)[DalvoTixViewModel::class.java]
        waitUntil(60_000) { viewModel.state.value.dalvoTixStatus == DetailsStatus.SuccessStatus }
        compose.waitForIdle()
        waitUntil(60_000) { shown(event["team1"].asJsonObject["name"].asString) }

        // The remind button opens the event's reminder times; a picked time reaches the backend.
        tap(app.getString(R.string.reminder_label))
        waitUntil(60_000) { shown(app.getString(R.string.reminders_pane_title)) }
        tap(app.getString(R.string.reminder_fifteen_minutes))
        waitUntil(60_000) { URL(backend.server.baseUrl() + "/notification/message").readText().contains(id) }
    }
}
