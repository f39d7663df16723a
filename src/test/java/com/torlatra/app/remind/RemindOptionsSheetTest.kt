package com.torlatra.app.remind

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import backend.BackendRule
import backend.logInAtTheAccountService
import backend.startActivity
import backend.waitForText
import backend.waitUntil
import com.google.gson.Gson
import com.torlatra.app.App
import com.torlatra.app.R
import com.torlatra.app.ViewIds
import com.torlatra.app.api.v2.models.Broadcast
import com.torlatra.app.main.integration.PhoneMainActivity
import com.torlatra.app.ui.activities.DetailsActivity
import com.torlatra.app.ui.activities.TvNuDeepLinkRouterActivity
import com.torlatra.app.ui.fragments.detailsv2.view.DetailsFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/**
 * Signed out, the remind button of an upcoming broadcast's details page (the /details link)
 * opens the time options; a picked time sets a local alarm and "no reminder" removes it. After a
 * reboot BootReceiver sets the alarm again; the alarm, fired as the system would, posts the
 * broadcast's notification, whose snooze sets it again and whose tap opens the broadcast's details.
 */
@RunWith(RobolectricTestRunner::class)
class RemindOptionsSheetTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val alarmManager = app.getSystemService(AlarmManager::class.java)

    private fun alarms() = shadowOf(alarmManager).scheduledAlarms

    /** Taps the details page's remind button and then the sheet's option [index] (-1: the last). */
    private fun remind(activity: DetailsActivity, index: Int) {
        val sheet = openRemindSheet(activity)
        val options = sheet.requireView().findViewById<RadioGroup>(R.id.remind_radio_group)
        (options.getChildAt(if (index < 0) options.childCount - 1 else index) as RadioButton).performClick()
        sheet.dismissNow()
    }

    /** Tomorrow's Harbour Lights on Alfa TV, on the page the /details route starts with the link's broadcast, once its remind button shows. */
    private fun openTomorrowsBroadcast(): DetailsActivity {
        val broadcastId = "1-" + LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "-1900"
        val activity = startActivity(Intent(app, DetailsActivity::class.java).putExtra("com.torlatra.app.EXTRA_BROADCAST_ID", broadcastId)) as DetailsActivity
        waitUntil(60_000) { (activity.getContentFragment() as DetailsFragment).view?.findViewById<BroadcastRemindButton>(ViewIds.remindButton)?.isShown == true }
        return activity
    }

    @Test
    fun signedOutReminderSetsAnAlarmThatPostsItsNotification() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = openTomorrowsBroadcast()

        remind(activity, 0)
        waitUntil(60_000) { alarms().size == 1 }
        remind(activity, -1)
        waitUntil(60_000) { alarms().isEmpty() }

        remind(activity, 0)
        waitUntil(60_000) { alarms().size == 1 }
        val alarm = alarms().single()
        // A reboot drops the alarm; BootReceiver sets it again for the signed-out viewer.
        alarmManager.cancel(alarm.operation)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BootReceiver::class.java))
        waitUntil(60_000) { alarms().size == 1 }
        assertEquals(alarm.triggerAtTime, alarms().single().triggerAtTime)

        // The alarm goes off: the system drops it and its intent reaches the receiver, which posts the notification.
        val fired = alarms().single().operation
        alarmManager.cancel(fired)
        app.sendBroadcast(shadowOf(fired).savedIntent)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil(60_000) { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single().extras.run { "${getCharSequence(Notification.EXTRA_TITLE)} ${getCharSequence(Notification.EXTRA_TEXT)}" }
        assertTrue(shown, shown.contains("Harbour Lights"))
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent

        // The notification's snooze action sets the alarm again, five minutes from now.
        val snoozed = System.currentTimeMillis()
        app.sendBroadcast(shadowOf(notifications.allNotifications.single().actions.single().actionIntent).savedIntent)
        waitUntil(60_000) { alarms().size == 1 }
        assertTrue(alarms().single().triggerAtTime >= snoozed + TimeUnit.MINUTES.toMillis(5))

        // Tapped, the notification opens the broadcast's details page through the app's router.
        val router = startActivity(Intent(tap).setClass(app, TvNuDeepLinkRouterActivity::class.java))
        waitUntil(60_000) { router.isFinishing }
        val details = startActivity(shadowOf(router).nextStartedActivity).supportFragmentManager.findFragmentByTag("details")!!.requireView()
        waitForText("Harbour Lights") { details }
    }

    /** Signed out, a picked time leaves the page's broadcast with its channel's broadcasts. */
    @Test
    fun signedOutReminderLeavesTheChannelsBroadcasts() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val activity = openTomorrowsBroadcast()
        val sheet = openRemindSheet(activity)
        val channel = sheet.mBroadcast.channel
        val broadcasts = channel.broadcasts.toList()
        (sheet.requireView().findViewById<RadioGroup>(R.id.remind_radio_group).getChildAt(0) as RadioButton).performClick()
        waitUntil(60_000) { alarms().size == 1 }
        assertEquals(broadcasts, channel.broadcasts)
    }

    /** A touch just above the details page's remind button, on its row, opens its options, in portrait and then in landscape. */
    @Test
    fun aTouchJustAboveTheRemindButtonOpensItsOptionsInEachOrientation() {
        for (orientation in listOf("+port", "+land")) {
            RuntimeEnvironment.setQualifiers(orientation)
            val activity = openTomorrowsBroadcast()
            fun button() = (activity.getContentFragment() as DetailsFragment).view?.findViewById<BroadcastRemindButton>(ViewIds.remindButton)
            waitUntil(60_000) { button()!!.width > 0 }
            // A finger on the button's row, 4 px above the button.
            val row = button()!!.parent as View
            val x = button()!!.left + button()!!.width / 2f
            val y = button()!!.top - 4f
            val down = SystemClock.uptimeMillis()
            row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            row.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
            waitUntil(10_000) { activity.supportFragmentManager.fragments.any { it is RemindOptionsSheet && it.isResumed } }
        }
    }

    /**
     * Signed out, the sheet's program reminder switch waits for the login; after its view is
     * detached and attached again (as a recycled view is), the login still favorites the program.
     */
    @Test
    fun programReminderSwitchedOnSignedOutFollowsTheLoginAfterReattach() {
        val activity = openTomorrowsBroadcast()
        val options = openRemindSheet(activity).requireView().findViewById<RecurringRemindersOptionsView>(R.id.remind_recurring_options)
        val parent = options.parent as ViewGroup
        val index = parent.indexOfChild(options)
        parent.removeView(options)
        parent.addView(options, index)

        options.findViewById<CompoundButton>(ViewIds.remindSwitch).performClick()
        val shell = Robolectric.buildActivity(PhoneMainActivity::class.java).setup().get()
        logInAtTheAccountService(app as App, shell.obleraAccountClient)
        waitUntil(60_000) { "Harbour Lights" in backend.favorites() }
    }

    /** Reminders are listed in start order even when their starts lie more than 25 days apart. */
    @Test
    fun remindersFarApartSortByStart() {
        val now = System.currentTimeMillis() / 1000
        val soon = Broadcast("soon").apply { setStartTimeUnix(now) }
        val later = Broadcast("later").apply { setStartTimeUnix(now + TimeUnit.DAYS.toSeconds(30)) }
        val broadcasts = mutableListOf(later, soon)
        Collections.sort(broadcasts, Broadcast.BroadcastComparator())
        assertEquals(listOf(soon, later), broadcasts)
    }

    /** The broadcast the sheet saves for recreation keeps its episode's broadcasts and programs. */
    @Test
    fun aSavedBroadcastKeepsItsEpisodesBroadcastsAndPrograms() {
        val saved = Gson().fromJson(
            """{"id":"1-20250101-1900","episodeArray":[{"broadcastArray":[{"id":"1-20250108-1900"}],"programArray":[{"id":102}]}]}""",
            Broadcast::class.java
        )
        val parcel = Parcel.obtain()
        parcel.writeParcelable(saved, 0)
        parcel.setDataPosition(0)
        val episode = parcel.readParcelable<Broadcast>(Broadcast::class.java.classLoader)!!.episodeArray.single()
        parcel.recycle()
        assertEquals("1-20250108-1900", episode.broacast.id)
        assertEquals(102, episode.program.id)
    }
}

/** Taps the details page's remind button and returns the options sheet it opens. */
internal fun openRemindSheet(activity: DetailsActivity): RemindOptionsSheet {
    val page = activity.getContentFragment() as DetailsFragment
    page.requireView().findViewById<BroadcastRemindButton>(ViewIds.remindButton).performClick()
    waitUntil(60_000) { activity.supportFragmentManager.fragments.any { it is RemindOptionsSheet && it.isResumed } }
    return activity.supportFragmentManager.fragments.filterIsInstance<RemindOptionsSheet>().last { it.isResumed }
}
