/*
 * Creates both notification channels with high importance, and only on Android 8 and later, where
 * a notification posted to a channel that does not exist is not shown. So initChannels must have
 * run before a reminder built here is posted. buildNotification only returns the builder, and the
 * caller decides when to show it. All reminder data arrives in the intent's extras and is read
 * back under fixed keys.
 */
package com.torlatra.app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.notifications.NotificationProvider

/**
 * The app's notification channels and the notifications it shows: Airship's push notifications
 * use the provider made by [createNotificationProvider], and the local broadcast reminders are
 * built by [buildNotification] from the reminder intent that RemindBroadcastReceiver fires.
 */
class TvNotificationFactory(
    val context: Context,
    val configOptions: AirshipConfigOptions,
) : NotificationProvider {

    companion object {
        const val PUSH_CHANNEL_ID = "push"
        const val REMINDERS_CHANNEL_ID = "reminders"

        /**
         * The provider keeps the application context rather than the one passed in, so it never
         * holds on to an activity.
         */
        @JvmStatic
        fun createNotificationProvider(context: Context, configOptions: AirshipConfigOptions): NotificationProvider =
            TvNotificationFactory(context.applicationContext, configOptions)

        /** The channel for push notifications. */
        @JvmStatic
        fun createNotificationChannel(context: Context) {
            createChannel(context, PUSH_CHANNEL_ID, R.string.notification_channel_push)
        }

        /** The channel for broadcast reminders. */
        @JvmStatic
        fun initChannels(context: Context) {
            createChannel(context, REMINDERS_CHANNEL_ID, R.string.notification_channel_reminders)
        }

        /**
         * Below Android 8 nothing is created, and NotificationCompat ignores the channel id given
         * to the builder. Repeated calls with the same id keep one channel per id.
         */
        private fun createChannel(context: Context, id: String, nameId: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(
                    NotificationChannel(id, context.getString(nameId), NotificationManager.IMPORTANCE_HIGH)
                )
            }
        }

        /**
         * A reminder notification from the fired reminder intent: the broadcast title and alert
         * message, the broadcast's image when it was loaded, a tap that opens the broadcast's
         * details (the link IntentFactory builds for a reminder) and a snooze action that sends
         * the intent back as ACTION_SNOOZE.
         */
        @JvmStatic
        fun buildNotification(context: Context, intent: Intent, bitmap: Bitmap?, tag: String): NotificationCompat.Builder {
            val title = intent.getStringExtra("com.torlatra.app.remind.EXTRA_BROADCAST_TITLE")
            val message = intent.getStringExtra("com.torlatra.app.remind.EXTRA_ALERT_MSG")
            // Reminders with the same tag get the same request code, so their PendingIntents match
            // and FLAG_UPDATE_CURRENT replaces the earlier extras. The content and snooze intents
            // share this code without clashing because one is an activity PendingIntent and the
            // other a broadcast.
            val requestCode = tag.hashCode()

            // A missing program id becomes 0, and a missing title or message is passed as an empty
            // string.
            val open = IntentFactory.buildTrackPulseIntent(
                intent.getStringExtra("com.torlatra.app.remind.EXTRA_BROADCAST_ID"),
                intent.getIntExtra("com.torlatra.app.remind.EXTRA_BROADCAST_PROGRAM_ID", 0),
                message.orEmpty(), title.orEmpty(), tag
            )
            // The clone keeps every extra, so the snooze broadcast carries the same reminder data
            // back.
            val snooze = (intent.clone() as Intent).setAction("com.torlatra.app.remind.ACTION_SNOOZE")
            // FLAG_IMMUTABLE stops the receiving side from changing the intents and supplies the
            // mutability flag that Android 12 and later require.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            val builder = NotificationCompat.Builder(context, REMINDERS_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(title)
                .setContentText(message)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, requestCode, open, flags))
                .addAction(
                    0, context.getString(R.string.notification_action_snooze),
                    PendingIntent.getBroadcast(context, requestCode, snooze, flags)
                )
            // Without a loaded image the notification stays plain text, with no large icon or
            // big-picture style.
            if (bitmap != null) {
                builder.setLargeIcon(bitmap)
                    .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
            }
            return builder
        }
    }
}
