/*
 * Turns reminder requests for TV broadcasts into alarms and notifications. Callers post an
 * explicit broadcast with sendSchedule or sendAbort, and onReceive dispatches on the intent
 * action. Schedule registers an ACTION_FIRE PendingIntent, keyed by a tv:<id> Uri, with
 * AlarmManager. Abort looks that PendingIntent up again and cancels it, and snooze reschedules
 * five minutes ahead. When the alarm delivers ACTION_FIRE, the image loads asynchronously under a
 * short wake lock, and showNotification posts the notification and re-adds the remind.
 */
package com.torlatra.app.remind

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import androidx.core.app.AlarmManagerCompat
import app.extensions.logTag
import app.prefs2.AppPrefs
import reminders.ReminderIntents
import app.util2.DateUtils
import app.util2.Logger
import com.torlatra.app.App
import com.torlatra.app.TvLogger
import com.torlatra.app.api.v2.models.Broadcast
import com.torlatra.app.images.ImageLoader
import com.torlatra.app.push.TvNotificationFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RemindBroadcastReceiver : BroadcastReceiver() {

    /**
     * Set by the app component inside injectDependencies, which runs at the start of every
     * onReceive.
     */
    @Inject lateinit var mRemindManager: RemindManager2
    @Inject lateinit var tvImageLoader: ImageLoader

    /**
     * Assigned in injectDependencies; reading these lateinit fields before onReceive throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAlarmManager: AlarmManager
    lateinit var mNotificationManager: NotificationManager
    lateinit var mAppPrefs: SharedPreferences

    private fun injectDependencies(context: Context) {
        mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mAppPrefs = AppPrefs.getPrefs(context)

        App.appComponent(context).inject(this)

        // Runs on every receive, ahead of any handler that may post a notification.
        TvNotificationFactory.initChannels(context)
    }

    /**
     * Rebuilds the identity that handleSchedule gave the alarm: request code 0, action ACTION_FIRE
     * and the tv:<id> data. Extras play no part in PendingIntent matching, so none are set, and
     * FLAG_NO_CREATE asks only for an existing PendingIntent.
     */
    private fun handleAbort(context: Context, intent: Intent) {
        val broadcastTitle = intent.getStringExtra("com.torlatra.app.remind.EXTRA_BROADCAST_TITLE")
        val alertMsg = intent.getStringExtra("com.torlatra.app.remind.EXTRA_ALERT_MSG")

        // A missing id throws; onReceive catches and logs it.
        val broadcastId =
                intent.getStringExtra("com.torlatra.app.remind.EXTRA_BROADCAST_ID") ?: throw IllegalArgumentException("Broadcast.id must not be null")

        val broadcastUri = buildBroadcastUri(broadcastId)

        val pi = ReminderIntents.createPendingIntent(
                context,
                0,
                Intent().apply {
                    action = "com.torlatra.app.remind.ACTION_FIRE"
                    data = broadcastUri
                },
                PendingIntent.FLAG_NO_CREATE
        )

        // Null means no matching PendingIntent exists, so there is no alarm to cancel.
        if (pi == null) {
            TvLogger.logWarning(logTag(), "Failed to abort $broadcastTitle | $alertMsg | $broadcastUri, no PendingIntent found")
            return
        }

        TvLogger.logTrace(logTag(), "Aborting $broadcastTitle | $alertMsg | $broadcastUri")

        mAlarmManager.cancel(pi)
    }

    private fun handleFire(context: Context, intent: Intent) {
        val wl = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "tvnu:wakelock"
        )
        // The 5-second timeout frees the lock even if the image callback never runs;
        // showNotification releases it earlier when it does.
        wl.acquire(TimeUnit.SECONDS.toMillis(5))

        // handleSchedule always writes this extra into the fire intent, so the default 0 applies
        // only to intents built elsewhere.
        val notificationId = intent.getIntExtra("com.torlatra.app.remdin.EXTRA_NOTIF_ID", 0)

        val broadcastTitle = intent.getStringExtra("com.torlatra.app.remind.EXTRA_BROADCAST_TITLE")
        val broadcastId = intent.getStringExtra("com.torlatra.app.remind.EXTRA_BROADCAST_ID")
        val alertMsg = intent.getStringExtra("com.torlatra.app.remind.EXTRA_ALERT_MSG")
        // Null when sendSchedule found no landscape image.
        val alertImage = intent.getStringExtra("com.torlatra.app.remind.EXTRA_ALERT_IMAGE")

        TvLogger.logTrace(logTag(), "Firing $broadcastId | $broadcastTitle | $alertMsg")

        // The receiver instance is handed over so the companion function can reach the injected
        // fields and managers.
        tvImageLoader.loadBitmapAsync(alertImage) { bitmap ->
            showNotification(context, intent, notificationId, this@RemindBroadcastReceiver, broadcastId, wl, bitmap)
        }
    }

    private fun handleSchedule(context: Context, intent: Intent) {
        val broadcastTitle = intent.getStringExtra("com.torlatra.app.remind.EXTRA_BROADCAST_TITLE")
        val alertMsg = intent.getStringExtra("com.torlatra.app.remind.EXTRA_ALERT_MSG")

        val broadcastId =
                intent.getStringExtra("com.torlatra.app.remind.EXTRA_BROADCAST_ID") ?: throw IllegalArgumentException("Broadcast.id must not be null")

        // A missing time gives 0, an epoch moment in the past, and AlarmManager delivers past-due
        // alarms at once.
        val alertTime = intent.getLongExtra("com.torlatra.app.remind.EXTRA_TIME", 0)

        // Kotlin evaluates the default argument before the call, so the stored counter advances on
        // every schedule, even when the intent already carries an id, as a snooze does.
        val notificationId = intent.getIntExtra("com.torlatra.app.remdin.EXTRA_NOTIF_ID", nextNotificationId())

        val broadcastUri = buildBroadcastUri(broadcastId)

        TvLogger.logTrace(
                logTag(),
                "Scheduling $broadcastTitle | $alertMsg | $broadcastUri at ${DateUtils.formatDay(alertTime)} ${DateUtils.formatHourMinute(alertTime)}"
        )

        // The clone keeps every extra, so the fire intent still holds title, message and image;
        // only action, data and id are overwritten.
        val fireIntent = intent.clone() as Intent
        fireIntent.action = "com.torlatra.app.remind.ACTION_FIRE"
        // The data is what makes alarms for different broadcasts distinct, since all share request
        // code 0; id "42" gives tv:42.
        fireIntent.data = broadcastUri
        fireIntent.putExtra("com.torlatra.app.remdin.EXTRA_NOTIF_ID", notificationId)

        // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent, and setting an
        // alarm with the same PendingIntent replaces the earlier one, so rescheduling a broadcast
        // leaves a single alarm.
        val pi = ReminderIntents.createPendingIntent(
                context,
                0,
                fireIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        ) ?: return

        // From Android 12, exact alarms depend on canScheduleExactAlarms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (mAlarmManager.canScheduleExactAlarms()) {
                AlarmManagerCompat.setExactAndAllowWhileIdle(
                        mAlarmManager,
                        AlarmManager.RTC_WAKEUP,
                        alertTime,
                        pi
                )
            } else {
                // Without that permission the alarm is inexact and the system may deliver it later
                // than alertTime.
                mAlarmManager.set(AlarmManager.RTC_WAKEUP, alertTime, pi)
            }
        } else {
            // Before Android 12 the exact, idle-allowed alarm is always used.
            AlarmManagerCompat.setExactAndAllowWhileIdle(
                    mAlarmManager,
                    AlarmManager.RTC_WAKEUP,
                    alertTime,
                    pi
            )
        }
    }

    private fun handleSnooze(context: Context, intent: Intent) {
        val notificationId = intent.getIntExtra("com.torlatra.app.remdin.EXTRA_NOTIF_ID", 0)
        // Removes the notification that was shown, using the id it was posted with.
        mNotificationManager.cancel(notificationId)

        val newIntent = intent.clone() as Intent
        // At 12:00:00 the new alert time becomes 12:05:00, since SNOOZE_DURATION_MILLIS is 300000.
        newIntent.putExtra("com.torlatra.app.remind.EXTRA_TIME", System.currentTimeMillis() + SNOOZE_DURATION_MILLIS)

        // The id extra carries over, so the snoozed notification reuses the same notification id.
        handleSchedule(context, newIntent)
    }

    /**
     * Returns the stored value and saves it plus one: stored 7 returns 7 and leaves 8. apply
     * writes asynchronously.
     */
    private fun nextNotificationId(): Int {
        val current = mAppPrefs.getInt("notification-indexx", 0)
        mAppPrefs.edit().putInt("notification-indexx", current + 1).apply()
        return current
    }

    /**
     * Broadcast id "abc" becomes tv:abc.
     */
    private fun buildBroadcastUri(broadcastId: String): Uri = Uri.parse("tv:$broadcastId")

    companion object {

        private val SNOOZE_DURATION_MILLIS = TimeUnit.MINUTES.toMillis(5)

        /**
         * Schedule an alert based on a [Broadcast]
         * @param context context
         * @param broadcast broadcast
         * @param msg alert message
         * @param at time of the alert
         */
        fun sendSchedule(context: Context, broadcast: Broadcast, msg: String, at: Long) {
            // An explicit intent, so only this receiver gets the request.
            val intent = Intent(context, RemindBroadcastReceiver::class.java)

            intent.action = "com.torlatra.app.remind.ACTION_SCHEDULE"

            intent.putExtra("com.torlatra.app.remind.EXTRA_ALERT_MSG", msg)
            intent.putExtra("com.torlatra.app.remind.EXTRA_BROADCAST_ID", broadcast.id)
            intent.putExtra("com.torlatra.app.remind.EXTRA_BROADCAST_PROGRAM_ID", broadcast.programId)
            intent.putExtra("com.torlatra.app.remind.EXTRA_BROADCAST_TITLE", broadcast.title)
            intent.putExtra("com.torlatra.app.remind.EXTRA_BROADCAST_START_TIME", broadcast.startTimeUnix)

            // Channel name and image are added only when present; handleFire reads the image extra
            // as null otherwise.
            if (broadcast.channel != null) {
                intent.putExtra("com.torlatra.app.remind.EXTRA_BROADCAST_CHANNEL_NAME", broadcast.channel!!.name)
            }

            if (broadcast.landscapeImage != null) {
                intent.putExtra("com.torlatra.app.remind.EXTRA_ALERT_IMAGE", broadcast.landscapeImage!!.url)
            }

            // Absolute epoch milliseconds, read by handleSchedule as the alarm time.
            intent.putExtra("com.torlatra.app.remind.EXTRA_TIME", at)

            context.sendBroadcast(intent)
        }

        // Carries no message, time or image; handleAbort needs only the id to rebuild the alarm's
        // PendingIntent.
        fun sendAbort(context: Context, broadcast: Broadcast) {
            val intent = Intent(context, RemindBroadcastReceiver::class.java)

            intent.action = "com.torlatra.app.remind.ACTION_ABORT"

            intent.putExtra("com.torlatra.app.remind.EXTRA_BROADCAST_ID", broadcast.id)
            intent.putExtra("com.torlatra.app.remind.EXTRA_BROADCAST_PROGRAM_ID", broadcast.programId)
            intent.putExtra("com.torlatra.app.remind.EXTRA_BROADCAST_TITLE", broadcast.title)
            intent.putExtra("com.torlatra.app.remind.EXTRA_BROADCAST_START_TIME", broadcast.startTimeUnix)

            if (broadcast.channel != null) {
                intent.putExtra("com.torlatra.app.remind.EXTRA_BROADCAST_CHANNEL_NAME", broadcast.channel!!.name)
            }

            context.sendBroadcast(intent)
        }

        private fun showNotification(
                context: Context,
                intent: Intent,
                notificationId: Int,
                receiver: RemindBroadcastReceiver,
                broadcastId: String?,
                wl: PowerManager.WakeLock,
                bitmap: Bitmap?
        ) {
            val builder = TvNotificationFactory.buildNotification(
                    context,
                    intent,
                    bitmap,
                    notificationId.toString()
            )

            val notification = builder.build()

            // Posting again with the same id replaces the notification already shown under it.
            receiver.mNotificationManager.notify(notificationId, notification)

            // Built from the id alone for the remind lookup.
            val broadcast = Broadcast(broadcastId)

            // Re-add the remind when the broadcast is still marked as reminded
            if (receiver.mRemindManager.isReminded(broadcast)) {
                receiver.mRemindManager.addRemind(broadcast, RemindManager.EmptyRemindCallback())
            }

            // The timed lock may already have expired after 5 seconds, so it is released only if
            // still held.
            if (wl.isHeld) wl.release()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Runs before the try block, on every broadcast, so each receiver instance gets fresh
        // services and injections.
        injectDependencies(context)

        try {
            val action = intent.action

            TvLogger.logTrace(logTag(), "onReceive: $action")

            // Any other action throws and ends up in the catch below.
            when (action) {
                "com.torlatra.app.remind.ACTION_FIRE" -> handleFire(context, intent)
                "com.torlatra.app.remind.ACTION_SCHEDULE" -> handleSchedule(context, intent)
                "com.torlatra.app.remind.ACTION_ABORT" -> handleAbort(context, intent)
                "com.torlatra.app.remind.ACTION_SNOOZE" -> handleSnooze(context, intent)
                else -> throw IllegalArgumentException("Action: $action not supported")
            }

        } catch (e: Exception) {
            // Failures in handlers are recorded and logged rather than propagated out of
            // onReceive.
            Logger.recordException(e)
            TvLogger.logError(logTag(), "Error while handling broadcast intent", e)
        }
    }
}
