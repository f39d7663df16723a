package reminders

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.torlatra.app.remind.RemindBroadcastReceiver

/**
 * PendingIntents for the reminder alarms. Each one is an explicit broadcast to
 * RemindBroadcastReceiver, so an alarm set with an intent and one looked up later by action and data
 * alone match, and the alarm reaches the receiver on every Android version.
 */
object ReminderIntents {

    /** The broadcast PendingIntent for [intent], or null when FLAG_NO_CREATE finds none. */
    @JvmStatic
    fun createPendingIntent(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent? =
        PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent(intent).setClass(context, RemindBroadcastReceiver::class.java),
            flags or PendingIntent.FLAG_IMMUTABLE
        )
}
