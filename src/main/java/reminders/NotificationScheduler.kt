/*
 * Sets up two local notifications a day and posts them. schedule hands each time to scheduleDaily
 * with its own request code, which builds a broadcast PendingIntent to Receiver and registers it
 * with AlarmManager as a daily inexact repeating alarm starting at nextTime. When an alarm fires,
 * Receiver makes sure the channel exists, then builds and posts the notification under an id
 * derived from the request code it carried as an extra.
 */
package reminders

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.torlatra.app.R
import java.util.Calendar

/**
 * The app's daily local notifications: [schedule] sets one repeating alarm a day for each of the
 * two times it is given, and [Receiver] posts the notification when an alarm goes off. Scheduling
 * again replaces the earlier alarms, so calling it on every fresh start does not add more.
 */
object NotificationScheduler {

    /**
     * Used both when Receiver creates the channel and when it builds the notification, so the two
     * always agree.
     */
    private const val CHANNEL_ID = "daily_notifications"

    /** Schedules two daily notifications, at [firstHour]:[firstMinute] and [secondHour]:[secondMinute]. */
    @JvmStatic
    fun schedule(context: Context, firstHour: Int, firstMinute: Int, secondHour: Int, secondMinute: Int) {
        // Distinct request codes keep the two PendingIntents apart: the intents differ only in an
        // extra, which PendingIntent matching ignores, so a shared code would make the second
        // alarm replace the first.
        scheduleDaily(context, 0, firstHour, firstMinute)
        scheduleDaily(context, 1, secondHour, secondMinute)
    }

    private fun scheduleDaily(context: Context, requestCode: Int, hour: Int, minute: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, Receiver::class.java).putExtra(Receiver.EXTRA_ID, requestCode)
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent for this code and refreshes its
        // extra; FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        val pendingIntent = PendingIntent.getBroadcast(
            context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP, nextTime(hour, minute, System.currentTimeMillis()),
            AlarmManager.INTERVAL_DAY, pendingIntent
        )
    }

    /** The next moment, after [now], at which the clock shows [hour]:[minute]. */
    private fun nextTime(hour: Int, minute: Int, now: Long): Long {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Example: at 14:30, asking for 9:00 gives today's 9:00, which is past, so the day is
        // advanced to tomorrow's 9:00; a time exactly equal to now also moves to tomorrow.
        if (calendar.timeInMillis <= now) calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.timeInMillis
    }

    /** Posts the daily notification; tapping it opens the app's launcher activity. */
    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        CHANNEL_ID, context.getString(R.string.daily_notification_channel),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
            // Null when the package has no launcher activity, in which case the notification gets
            // no tap action.
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.daily_notification_text))
                .setAutoCancel(true)
                .apply {
                    if (launch != null) {
                        setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
                    }
                }
                .build()
            // Ids 7100 and 7101 for request codes 0 and 1, so the two daily notifications don't
            // replace each other, while the next day's post of the same alarm replaces its own; a
            // missing extra falls back to 7100.
            manager.notify(NOTIFICATION_ID_BASE + intent.getIntExtra(EXTRA_ID, 0), notification)
        }

        companion object {
            const val EXTRA_ID = "reminders.NotificationScheduler.EXTRA_ID"
            private const val NOTIFICATION_ID_BASE = 7100
        }
    }
}
