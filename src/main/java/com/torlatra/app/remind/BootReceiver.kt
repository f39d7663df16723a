/*
 * After a boot-completed broadcast, rebuilds every reminder that ReminderManager still holds into
 * a Broadcast with a Channel, so that RemindTimes and RemindDialog can work from it. Reminders
 * whose remind time is still ahead are re-armed through RemindBroadcastReceiver; past ones go
 * through RemindManager2's refreshRemind and addRemind instead. Fields are injected inside
 * onReceive, and the companion log helper writes all messages under the "remind" tag.
 */
package com.torlatra.app.remind

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.reminder.ReminderManager
import app.reminders.RemindTimes
import com.torlatra.app.App
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.models.Broadcast
import com.torlatra.app.api.v2.models.Channel
import com.torlatra.app.api.v2.models.Image
import javax.inject.Inject

/**
 * Reschedules reminders when the boot completes,
 * but only if the user isn't logged in.
 */
class BootReceiver : BroadcastReceiver() {

    @Inject lateinit var mRemindManager: RemindManager2
    @Inject lateinit var mAccountManager: AccountManager

    override fun onReceive(context: Context, intent: Intent) {
        // The system creates the receiver, so injection happens here on each delivery, before the
        // lateinit fields are read.
        App.appComponent(context).inject(this)

        log("BootRcv: $intent")
        // Any other action is only logged.
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            if (!mAccountManager.isLoggedIn) {
                // An empty list leaves nothing to do.
                for (it in ReminderManager.getInstance().getScheduledReminders()) {
                    val m = Broadcast()
                    m.setId(it.broadcastId)
                    m.setTitle(it.title)
                    m.setStartTime(it.startTime)
                    m.setScheduleDate(it.date)
                    m.setEndTime(it.endTime)
                    m.setProgramId(it.programId.toInt())
                    m.setReplay(it.isReplay)
                    m.setStartTimeUnix(it.startTimeUnix)
                    m.setEndTimeUnix(it.endTimeUnix)
                    m.setLandscapeImage(Image(it.landscapeImageId))

                    val c = Channel(it.channelId)
                    c.setLogoId(it.imageCollectionId)
                    c.setName(it.channelName)

                    m.setChannel(c)

                    val remindTimeMillis = RemindTimes.getReminderTimeMillis(m, it.remindTimeIndex)
                    // Example: a remind time of 09:50 seen at 09:45 is still ahead, so it is
                    // rescheduled; equal times also count as ahead.
                    if (remindTimeMillis >= System.currentTimeMillis()) {
                        log("Rescheduling: ${it.title}")
                        val message = RemindDialog.formatReminderMessage(m, it.remindTimeIndex)
                        RemindBroadcastReceiver.sendSchedule(context, m, message, remindTimeMillis)
                    } else {
                        log("Skipping rescheduling of ${it.title}, the time has passed.")
                        // Empty callbacks mean the outcome of both calls is ignored.
                        mRemindManager.refreshRemind(RemindManager.EmptyRemindCallback())
                        mRemindManager.addRemind(m, RemindManager.EmptyRemindCallback())
                    }
                }
            } else {
                log("User logged in, skipping remind scheduling.")
            }
        }
    }

    companion object {
        private fun log(msg: String?) {
            TvLogger.logInfo("remind", "[%s] %s", "BootReceiver", msg)
        }
    }
}
