/*
 * Plugs into Airship's Autopilot start-up: createAirshipConfigOptions builds the Airship options
 * from the app's Urban Airship config (development and production keys and secrets, the
 * inProduction flag, and notification icon, accent colour and channel), and onAirshipReady then
 * wires up push handling. The ready callback first injects the account manager, account API and
 * user prefs from the application graph, because those fields are passed straight to the
 * AirshipEventHandler. It also registers a notification factory, a default push listener and
 * logging callbacks, migrates stored push quiet times, and registers AddTagsCustomAction under two
 * names.
 */
package com.torlatra.app.remind

import analytics.AnalyticsHelper
import android.content.Context
import android.util.Log
import com.torlatra.app.TvApp
import com.torlatra.app.account.AccountManager
import com.torlatra.app.account.TvAccountApi
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import javax.inject.Inject
import prefs.UserPrefs
import push.AirshipEventHandler
import push.DefaultPushListener

class TvAutoPilot : Autopilot() {
    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var tvAccountApi: TvAccountApi

    @Inject
    lateinit var userPrefs: UserPrefs

    override fun onAirshipReady(airship: UAirship) {
        val context: Context = UAirship.getApplicationContext()
        val graph = TvApp.getApplicationGraph(context)
        // This must run before the AirshipEventHandler is built below, because reading any of the
        // lateinit fields before injection throws UninitializedPropertyAccessException.
        graph.injector().inject(this)
        AnalyticsHelper.getInstance().setEnabled(true)
        airship.m().Q(false)
        airship.z().m0(
            AirshipHelper.createDirectOpenNotificationFactory(
                context,
                airship.airshipConfigOptions
            )
        )
        airship.z().n0(true)
        airship.z().T()
        airship.z().l0(DefaultPushListener())
        // The callback only logs the message's alert and the posted notification.
        airship.z().z { message, postedNotification ->
            val alert = message.d()
            Log.i(
                "PUSH#AUTOPILOT",
                "Received push message. Alert: $alert. posted notification: $postedNotification"
            )
        }
        airship.m().B(AirshipEventHandler(accountManager, tvAccountApi, userPrefs))
        airship.z().y { status ->
            Log.d("PUSH#AUTOPILOT", "Notification status: $status")
        }
        val channelId = airship.m().M()
        // The channel ID can be null here, so it is logged only when one exists.
        if (channelId != null) {
            Log.d("PUSH#AUTOPILOT", "channelID: $channelId")
        }
        AirshipHelper.migratePushQuietTimes(context)
        airship.f().b(AddTagsCustomAction(context), "add_tags_action", "^+t")
    }

    override fun b(context: Context): Boolean {
        return false
    }

    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        val urbanairshipConfig = TvApp.getAppConfig().getUrbanairshipConfig()
        return AirshipConfigOptions.Builder()
            .g0(urbanairshipConfig.developmentAppKey)
            .h0(urbanairshipConfig.developmentAppSecret)
            .v0(urbanairshipConfig.productionAppKey)
            .w0(urbanairshipConfig.productionAppSecret)
            .n0(urbanairshipConfig.inProduction)
            .x0(6)
            .i0(2)
            .t0(urbanairshipConfig.notificationIcon)
            .r0(urbanairshipConfig.notificationAccentColor)
            .s0(urbanairshipConfig.notificationChannel)
            .d0(true)
            .k0(4).Q()
    }

    companion object
}
