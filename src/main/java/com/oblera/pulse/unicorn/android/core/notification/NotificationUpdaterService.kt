/*
 * Keeps an ongoing status notification that shows counts of valid, invalid and failed events, and
 * posts separate pop-up alerts when the invalid or failed totals change. Construction runs init(),
 * which copies the optional config into persistent storage, builds the RemoteViews layouts and
 * wires their buttons. It then shows or cancels the sticky notification and registers the pop-up
 * channels. Afterwards callers push new totals through updateNotificationCounters and call
 * onNotificationSettingsChanged when stored settings change, which reruns the same setup from
 * storage. The persistent storage object is the shared state: the settings held there decide which
 * notifications appear.
 */
package com.oblera.pulse.unicorn.android.core.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.oblera.pulse.android.unicorn.domain.model.StickyNotificationEnum
import com.oblera.pulse.android.unicorn.domain.usecase.NotificationUpdaterProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornPersistentStorageProvider
import com.oblera.pulse.unicorn.android.PulseUnicornConfig
import com.oblera.pulse.unicorn.android.ui.ActivityUnicorn
import resources.Drawables
import resources.Layouts
import resources.Strings
import resources.ViewIds

class NotificationUpdaterService (
    var context: Context,
    var persistentStorageService: PulseUnicornPersistentStorageProvider,
    var pulseUnicornConfig: PulseUnicornConfig?
) :
    NotificationUpdaterProvider {

    private lateinit var notificationManager: NotificationManager
    private lateinit var notification: Notification
    private lateinit var notificationLayoutCollapsed: RemoteViews
    private lateinit var notificationLayoutExpanded: RemoteViews
    private lateinit var notificationLayoutSimple: RemoteViews
    /**
     * Last failed total seen by showFailedNotification, starting at 0; the next total is compared
     * against it to decide whether a pop-up fires.
     */
    private var failedCount = 0
    /**
     * Plays the same role as failedCount, for the invalid total and showInvalidNotification.
     */
    private var invalidCount = 0

    private var stickyNotificationChannelId: String = ""
    private var failedPopUpNotificationChannelId: String = ""
    private var invalidPopUpNotificationChannelId: String = ""

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the empty-string
     * id defaults above are already set when init() starts, and the three assignments below run
     * after it returns.
     */
    init {
        init()

        stickyNotificationChannelId = STICKY_NOTIFICATION_ID
        failedPopUpNotificationChannelId = FAILED_NOTIFICATION_ID
        invalidPopUpNotificationChannelId = INVALID_NOTIFICATION_ID
    }

    companion object {
        /**
         * Each string is used twice: as the Android channel id, and, parsed with Integer.parseInt,
         * as the notification id passed to notify and cancel, so each must stay a valid Int
         * literal.
         */
        const val STICKY_NOTIFICATION_ID = "1231231"
        const val FAILED_NOTIFICATION_ID = "13375571"
        const val INVALID_NOTIFICATION_ID = "13375561"
    }

    /**
     * Registers the channel for failed-event pop-ups at the highest importance on Android 8.0 (API
     * 26) and later; older versions have no channels, and there the builders' channel id is
     * ignored and setPriority applies instead.
     */
    private fun createFailedNotificationChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name: CharSequence = "Pulse Unicorn failed events channel"
            val description = "Pulse Unicorn failed events"
            val importance = NotificationManager.IMPORTANCE_MAX
            val channel = NotificationChannel(FAILED_NOTIFICATION_ID, name, importance)
            channel.description = description

            notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Works like createFailedNotificationChannel, but registers the channel for invalid-event
     * pop-ups under INVALID_NOTIFICATION_ID.
     */
    private fun createInvalidNotificationChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name: CharSequence = "Pulse Unicorn invalid events channel"
            val description = "Pulse Unicorn invalid events"
            val importance = NotificationManager.IMPORTANCE_MAX
            val channel = NotificationChannel(INVALID_NOTIFICATION_ID, name, importance)
            channel.description = description

            notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Registers the sticky channel at default importance with its sound removed, so the frequent
     * reposts made by counter updates stay silent. It is called before every sticky post, and
     * registering an existing id again does not create a second channel.
     */
    private fun createNotificationChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name: CharSequence = "Pulse Unicorn channel"
            val description = "Pulse Unicorn events"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(STICKY_NOTIFICATION_ID, name, importance)
            channel.description = description
            channel.setSound(null, null)

            notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Builds the tap action that opens ActivityUnicorn as a launcher-style entry. NEW_TASK is
     * needed because the start comes from outside an activity, and SINGLE_TOP reuses the activity
     * if it is already on top. With request code 0 and FLAG_UPDATE_CURRENT, repeated calls match
     * and update one PendingIntent rather than creating new ones.
     */
    private fun getUnicornPendingIntent(): PendingIntent {

        val finishActivityIntent = Intent(context, ActivityUnicorn::class.java)

        finishActivityIntent.action = Intent.ACTION_MAIN
        finishActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        finishActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        finishActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        return PendingIntent.getActivity(
            context,
            0,
            finishActivityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Order matters here. Storage must hold the config before showStickyNotification reads it.
     * setupRemoveViews must run before the button setups, which would otherwise touch
     * uninitialized lateinit views. A rerun replaces all three RemoteViews, so counter text set
     * earlier is gone until the next updateNotificationCounters call.
     */
    private fun init() {

        preSetupNotificationConfig(pulseUnicornConfig)

        initNotificationManager()
        setupRemoveViews()
        setupClearEventsButton()
        setupOpenPulseUnicornButton()
        showStickyNotification()
        createInvalidNotificationChannel()
        createFailedNotificationChannel()
    }

    private fun initNotificationManager() {

        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    }

    /**
     * With a null config, as during onNotificationSettingsChanged, nothing is written and the
     * values already in storage stay in force; otherwise the config's switches and its sticky
     * type, stored by enum name, overwrite the stored settings.
     */
    private fun preSetupNotificationConfig(pulseUnicornConfig: PulseUnicornConfig?) {

        if (pulseUnicornConfig != null) {

            persistentStorageService.stickyNotificationEnabled = pulseUnicornConfig.enableStickyNotification
            persistentStorageService.stickyNotificationType = pulseUnicornConfig.stickyNotificationType.name
            persistentStorageService.popUpNotificationEnabled = pulseUnicornConfig.enablePopupNotification

            persistentStorageService.informAboutFailedEvents = pulseUnicornConfig.enableFailedEventNotification
            persistentStorageService.informAboutInvalidEvents = pulseUnicornConfig.enableInvalidEventNotification

            // Optional notification channel id overrides from the config.
            val notificationChannelIdConfig  = pulseUnicornConfig.notificationChannelIdConfig
            if (notificationChannelIdConfig != null) {
                stickyNotificationChannelId = notificationChannelIdConfig.stickyNotificationChannelId
                failedPopUpNotificationChannelId = notificationChannelIdConfig.failedPopUpNotificationChannelId
                invalidPopUpNotificationChannelId =
                    notificationChannelIdConfig.invalidPopUpNotificationChannelId
            }

        }
    }

    /**
     * Writes the three totals as decimal text into the counter views of one layout. RemoteViews
     * only records these calls, which reach the screen once a notification using the layout is
     * posted again.
     */
    private fun setNotificationValues(
        removeView: RemoteViews?,
        validCounter: Int,
        invalidCounter: Int,
        errorCounter: Int
    ) {

        @Suppress("UNNECESSARY_SAFE_CALL")
        removeView?.setTextViewText(ViewIds.validCounter, validCounter.toString())
        @Suppress("UNNECESSARY_SAFE_CALL")
        removeView?.setTextViewText(ViewIds.invalidCounter, invalidCounter.toString())
        @Suppress("UNNECESSARY_SAFE_CALL")
        removeView?.setTextViewText(ViewIds.errorCounter, errorCounter.toString())

    }

    /**
     * Binds one broadcast PendingIntent with action clearEvents, aimed at
     * NotificationActionBroadcastReceiver, to the clear buttons of both the collapsed and the
     * expanded layout; the simple layout gets no clear button.
     */
    private fun setupClearEventsButton() {

        val resetIntent = Intent(context, NotificationActionBroadcastReceiver::class.java)
        resetIntent.action = "clearEvents"
        val resetPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            resetIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        notificationLayoutExpanded.setOnClickPendingIntent(ViewIds.clearEventsButtonExpanded, resetPendingIntent)
        notificationLayoutCollapsed.setOnClickPendingIntent(ViewIds.clearEventsButtonCollapsed, resetPendingIntent)

    }

    /**
     * Only the simple layout gets an explicit open button; the detailed form reaches the same
     * activity through the notification's content intent.
     */
    private fun setupOpenPulseUnicornButton() {

        val clickIntent = getUnicornPendingIntent()
        notificationLayoutSimple.setOnClickPendingIntent(ViewIds.openUnicornButton, clickIntent)

    }

    /**
     * Creates fresh layouts on each call; all three must exist before any button binding or sticky
     * post.
     */
    private fun setupRemoveViews() {

        notificationLayoutCollapsed = RemoteViews(context.packageName, Layouts.notificationCollapsed)
        notificationLayoutExpanded = RemoteViews(context.packageName, Layouts.notificationExpanded)
        notificationLayoutSimple = RemoteViews(context.packageName, Layouts.notificationSimple)

    }

    /**
     * Posts a failed-events pop-up only when the failed total moves from one non-zero value to
     * another. For example, totals 0, 3, 5, 5, 0 give a single pop-up, at 5 after 3; the first
     * non-zero total, a repeat and a drop to 0 stay silent. Each pop-up reuses the same id, so it
     * replaces the previous one.
     */
    private fun showFailedNotification(failed: Int) {

        if (persistentStorageService.informAboutFailedEvents) {
            // Only when the failed value changed we show a failed pop up informing of it.
            if (failedCount != failed && failedCount != 0 && failed != 0) {

                val failedBuilder = NotificationCompat.Builder(context, FAILED_NOTIFICATION_ID)
                    .setSmallIcon(Drawables.notificationIcon)
                    .setContentIntent(getUnicornPendingIntent())
                    .setContentText(context.getString(Strings.failedEventsMessage))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setVibrate(longArrayOf(0L))
                    .setSound(null)

                with(NotificationManagerCompat.from(context)) {

                    notify(Integer.parseInt(FAILED_NOTIFICATION_ID), failedBuilder.build())
                }
            }
        }

        // The total is stored even when the setting is off, so enabling it later compares against
        // the latest total rather than a stale one.
        failedCount = failed
    }

    /**
     * Mirrors showFailedNotification for the invalid total, with its own switch, channel, message
     * and id.
     */
    private fun showInvalidNotification(invalid: Int) {

        if (persistentStorageService.informAboutInvalidEvents) {
            // Only when the invalid value changed we show an invalid pop up informing of it.
            if (invalidCount != invalid && invalidCount != 0 && invalid != 0) {

                val invalidBuilder = NotificationCompat.Builder(context, INVALID_NOTIFICATION_ID)
                    .setSmallIcon(Drawables.notificationIcon)
                    .setContentIntent(getUnicornPendingIntent())
                    .setContentText(context.getString(Strings.invalidEventsMessage))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setVibrate(longArrayOf(0L))
                    .setSound(null)

                with(NotificationManagerCompat.from(context)) {

                    notify(Integer.parseInt(INVALID_NOTIFICATION_ID), invalidBuilder.build())
                }
            }
        }

        invalidCount = invalid
    }

    /**
     * Posts the sticky notification with the collapsed layout as its normal view and the expanded
     * layout for when the user expands it; the decorated style keeps the system header around the
     * custom views. Posting under the fixed id replaces any sticky notification already shown,
     * including a simple one.
     */
    private fun showStickyDetailedNotification() {

        val builder = NotificationCompat.Builder(context, STICKY_NOTIFICATION_ID)
            .setSmallIcon(Drawables.notificationIcon)
            .setAutoCancel(false)
            .setContentIntent(getUnicornPendingIntent())
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(notificationLayoutCollapsed)
            .setCustomBigContentView(notificationLayoutExpanded)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setVibrate(longArrayOf(0L))
            .setSound(null)

        val notificationManager = NotificationManagerCompat.from(context)

        // The channel is registered before notify, because on Android 8.0 and later a post to a
        // channel that does not exist is not shown.
        createNotificationChannel()

        notification = builder.build()

        // Make the notification not cancellable
        notification.flags = Notification.FLAG_NO_CLEAR

        notificationManager.notify(Integer.parseInt(STICKY_NOTIFICATION_ID), notification)
    }

    /**
     * Reads the stored switch and type name; valueOf throws IllegalArgumentException if the stored
     * name matches no StickyNotificationEnum constant. When the switch is off, any sticky
     * notification already posted is removed by its id.
     */
    private fun showStickyNotification() {

        if (persistentStorageService.stickyNotificationEnabled) {

            val notificationType =
                StickyNotificationEnum.valueOf(persistentStorageService.stickyNotificationType)

            when (notificationType) {
                StickyNotificationEnum.SIMPLE_NOTIFICATION -> {

                    showStickySimpleNotification()
                }
                StickyNotificationEnum.DETAILED_NOTIFICATION -> {

                    showStickyDetailedNotification()
                }
                else -> { }
            }

        } else {
            notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(Integer.parseInt(STICKY_NOTIFICATION_ID))
        }
    }

    /**
     * Works like the detailed post, but uses only the simple layout and sets no expanded view.
     */
    private fun showStickySimpleNotification() {

        val builder = NotificationCompat.Builder(context, STICKY_NOTIFICATION_ID)
            .setSmallIcon(Drawables.notificationIcon)
            .setAutoCancel(false)
            .setContentIntent(getUnicornPendingIntent())
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(notificationLayoutSimple)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setVibrate(longArrayOf(0L))
            .setSound(null)

        val notificationManager = NotificationManagerCompat.from(context)

        createNotificationChannel()

        notification = builder.build()

        // Make the notification not cancellable
        notification.flags = Notification.FLAG_NO_CLEAR

        notificationManager.notify(Integer.parseInt(STICKY_NOTIFICATION_ID), notification)
    }

    /**
     * Callers reach this only for the detailed type, which is why it always reposts the detailed
     * form.
     */
    private fun updateCollectedEventsValues(
        valid: Int,
        invalid: Int,
        failed: Int
    ) {

        setNotificationValues(notificationLayoutCollapsed, valid, invalid, failed)
        setNotificationValues(notificationLayoutExpanded, valid, invalid, failed)
        // The notification is rebuilt from the updated views and posted with the same id, which
        // replaces the sticky notification in place with the new counter text.
        showStickyDetailedNotification()
    }

    /**
     * Reruns init() with the config hidden, so the sticky notification is shown, switched to the
     * other type or cancelled, and the views and buttons are rebuilt. The config is then restored
     * for later calls.
     */
    override fun onNotificationSettingsChanged() {
        // The stored settings are kept as they are, so the constructor config is not applied again.
        val config = pulseUnicornConfig
        pulseUnicornConfig = null
        init()
        pulseUnicornConfig = config
    }

    /**
     * Does nothing unless the sticky notification is on and of the detailed type. With a simple
     * sticky, the counter views are not updated, and the pop-up checks and their stored last
     * totals are skipped too.
     */
    override fun updateNotificationCounters(
        valid: Int,
        invalid: Int,
        failed: Int
    ) {

        if (persistentStorageService.stickyNotificationEnabled) {
            val notificationType =
                StickyNotificationEnum.valueOf(persistentStorageService.stickyNotificationType)

            if (notificationType == StickyNotificationEnum.DETAILED_NOTIFICATION) {
                updateCollectedEventsValues(valid, invalid, failed)

                // The pop-ups run after the sticky repost and compare each total against the value
                // stored by the previous call.
                showInvalidNotification(invalid)
                showFailedNotification(failed)
            }
        }
    }

}
