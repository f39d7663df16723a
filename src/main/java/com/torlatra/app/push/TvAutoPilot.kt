/*
 * Sets up the Airship push SDK for the TV app. Airship calls createAirshipConfigOptions to build
 * its options from the app's PushConfig, then onAirshipReady once the SDK is running.
 * onAirshipReady injects dependencies, then installs the notification provider, the push and
 * channel listeners, logging callbacks and a tag-adding custom action. The injected analytics,
 * account and device-registration objects are only handed to those listeners, so injection must
 * come before they are built.
 */
package com.torlatra.app.push

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.util.Log
import com.torlatra.app.App
import com.torlatra.app.account.AccountManager
import com.torlatra.app.remind.AddTagsCustomAction
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import config.PushConfig
import javax.inject.Inject
import com.urbanairship.push.PushNotificationStatus as NotificationStatus
import app.push2.DeviceRegistrar
import app.push2.PushChannelListener
import app.push2.PushNotificationListener
import app.reminder.ReminderManager
import settings.SettingsManager
import tracking.Analytics

class TvAutoPilot : Autopilot() {

    /**
     * These lateinit fields stay unset until onAirshipReady injects them, so nothing may read them
     * earlier.
     */
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var pulseAnalytics: AnalyticsTracker
    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var tvAccountApi: DeviceRegistrar
    @Inject
    lateinit var userPrefs: ReminderManager

    /**
     * Feeds the builder the development and production keys and secrets, the production switch,
     * and the notification icon, accent colour and channel from PushConfig, along with fixed
     * literal settings.
     */
    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        val config: PushConfig = App.configValue.pushNotifications.pushConfig()
        return AirshipConfigOptions.Builder()
            .g0(config.developmentAppKey())
            .h0(config.developmentAppSecret())
            .v0(config.productionAppKey())
            .w0(config.productionAppSecret())
            .n0(config.inProduction())
            .x0(6)
            .i0(2)
            .t0(config.notificationIcon())
            .r0(config.notificationAccentColor())
            .s0(config.notificationChannel())
            .d0(true)
            .k0(4)
            .Q()
    }

    override fun b(context: Context): Boolean {
        return false
    }

    override fun onAirshipReady(airship: UAirship) {
        val context = UAirship.getApplicationContext()
        // Must run first, because the listeners built below read the injected fields and reading
        // an unset lateinit field throws.
        App.appComponent(context).inject(this)
        SettingsManager.getInstance().setEnabled(true)
        airship.m().Q(false)
        airship.z().h0(TvNotificationFactory.createNotificationProvider(context, airship.airshipConfigOptions))
        airship.z().i0(true)
        airship.z().T()
        // The channel id is read once here and can still be null if no channel exists yet.
        airship.z().g0(PushNotificationListener(
            analytics = analytics,
            pulseAnalytics = pulseAnalytics,
            channelId = airship.m().M(),
        ))
        airship.z().z { message, postedNotification ->
            logPushReceived(message, postedNotification)
        }
        airship.m().B(
            PushChannelListener(
                accountManager = accountManager,
                pushRepository = tvAccountApi,
                userPrefs = userPrefs,
            )
        )
        airship.z().y { status ->
            logNotificationStatus(status)
        }

        // The id is logged only when non-null, since the channel can be missing at this point.
        val channelId = airship.m().M()
        if (channelId != null) {
            Log.d("PUSH#AUTOPILOT", "airship channelID: $channelId")
        }
        TvNotificationFactory.createNotificationChannel(context)
        val tagsExtender = AddTagsCustomAction(context)
        airship.f().b(tagsExtender, "add_tags_action", "^+t")
    }

    companion object {
        /**
         * These private companion helpers serve the callbacks above and log under the same
         * PUSH#AUTOPILOT tag as onAirshipReady.
         */
        private fun logPushReceived(message: PushMessage, postedNotification: Boolean) {
            Log.i("PUSH#AUTOPILOT", "Received push message. Alert: ${message.d()}. posted notification: $postedNotification")
        }
        private fun logNotificationStatus(status: NotificationStatus) {
            Log.d("PUSH#AUTOPILOT", "Notification status: $status")
        }
    }
}
