package app.reminders3

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import app.details.broadcast2.BroadcastDetailsStatus
import app.details.broadcast2.BroadcastDetailsViewModel
import backend.BackendRule
import backend.logInAtTheAccountService
import backend.signIn
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.ViewIds
import com.torlatra.app.details.broadcast.integration.BroadcastDetailsFragment
import com.torlatra.app.main.integration.PhoneMainActivity
import com.torlatra.app.main.integration.SmallTabletMainActivity
import com.torlatra.app.remind.BroadcastRemindButton
import com.torlatra.app.remind.openRemindSheet
import com.torlatra.app.ui.activities.DetailsActivity
import com.torlatra.app.ui.fragments.detailsv2.view.DetailsFragment
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** Signed in, the remind button of an upcoming broadcast's details page sets the reminder at the backend, and its sheet removes it again; so does an upcoming airing's on a program page. */
@RunWith(RobolectricTestRunner::class)
class RemindersManagerImplTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun backendReminders() = URL(backend.server.baseUrl() + "/notification/message").readText()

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

    /** A signed-in viewer who allows exact alarms and notifications when the app asks. */
    private fun signedInViewer(): App {
        val app = RuntimeEnvironment.getApplication() as App
        signIn(app)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return app
    }

    @Test
    fun signedInReminderReachesTheBackendAndIsRemovedAgain() {
        val app = signedInViewer()
        // Tomorrow's Harbour Lights on Alfa TV, which has not started.
        val broadcastId = "1-" + LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "-1900"
        val activity = Robolectric.buildActivity(SmallTabletMainActivity::class.java, IntentFactory.getBroadcastDetailsIntent(app, broadcastId)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("details") as BroadcastDetailsFragment
        val viewModel = ViewModelProvider(fragment)[BroadcastDetailsViewModel::class.java]
        waitUntil(60_000) { viewModel.state.value.broadcastDetailsStatus == BroadcastDetailsStatus.Success }

        tap(app.getString(R.string.reminder_label))
        tap(app.getString(R.string.reminder_fifteen_minutes))
        waitUntil(60_000) { backendReminders().contains(broadcastId) }
        // The same sheet now offers no reminder, which removes it at the backend.
        tap("Ingen påminnelse")
        waitUntil(60_000) { !backendReminders().contains(broadcastId) }
    }

    @Test
    fun programPageAiringReminderReachesTheBackend() {
        val app = signedInViewer()
        // Midnight Express Line's page lists its airings in start order; the last one listed is tomorrow's or later, whose
        // reminder times have not passed at any hour of the day.
        Robolectric.buildActivity(SmallTabletMainActivity::class.java, IntentFactory.getProgramDetailsIntent(app, "202", "midnight-express-line")).setup()

        // The page lays out no bounds here, so the airing's remind icon is found beside its label.
        val remind = compose.onAllNodes(hasClickAction() and isEnabled() and hasAnySibling(hasText(app.getString(R.string.reminder_label))), useUnmergedTree = true)
        waitUntil(60_000) { remind.fetchSemanticsNodes().isNotEmpty() }
        remind.fetchSemanticsNodes().last().config[SemanticsActions.OnClick].action!!.invoke()
        tap(app.getString(R.string.reminder_fifteen_minutes))
        waitUntil(60_000) { backendReminders().contains("Midnight Express Line") }
    }

    /** Reminders set while signed out all reach the backend when the viewer logs in. */
    @Test
    fun localRemindersAllMoveToTheBackendOnLogin() {
        val app = RuntimeEnvironment.getApplication() as App
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val day = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        // Tomorrow's Harbour Lights and Late Talk on Alfa TV and The Long Winter on Epsilon Film.
        val broadcastIds = listOf("1-$day-1900", "1-$day-2300", "5-$day-2200")
        for (broadcastId in broadcastIds) {
            val activity = startActivity(Intent(app, DetailsActivity::class.java).putExtra("com.torlatra.app.EXTRA_BROADCAST_ID", broadcastId)) as DetailsActivity
            waitUntil(60_000) { (activity.getContentFragment() as DetailsFragment).view?.findViewById<BroadcastRemindButton>(ViewIds.remindButton)?.isShown == true }
            val sheet = openRemindSheet(activity)
            (sheet.requireView().findViewById<RadioGroup>(R.id.remind_radio_group).getChildAt(0) as RadioButton).performClick()
            sheet.dismissNow()
        }

        val shell = Robolectric.buildActivity(PhoneMainActivity::class.java).setup().get()
        logInAtTheAccountService(app, shell.obleraAccountClient)
        waitUntil(60_000) { backendReminders().let { reminders -> broadcastIds.all { it in reminders } } }
    }
}
