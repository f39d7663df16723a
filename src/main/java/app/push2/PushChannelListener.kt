/*
 * Reacts to the push SDK reporting a channel id by logging it and, only when no account is logged
 * in, handing it to DeviceRegistrar with the app context and reminder preferences so the device
 * gets registered.
 */
package app.push2

import android.util.Log
import com.urbanairship.channel.AirshipChannelListener as ChannelListener
import app.reminder.ReminderManager
import com.torlatra.app.App
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager

class PushChannelListener(
    private val accountManager: AccountManager,
    private val pushRepository: DeviceRegistrar,
    private val userPrefs: ReminderManager
) : ChannelListener {
    private fun setupDeviceForNotLoggedIn(airshipChannelId: String) {
        if (!accountManager.isLoggedIn) {
            // Logged-in users skip registration entirely; the call returns at once because the
            // request is enqueued.
            pushRepository.registerDevice(App.appContext(), userPrefs, airshipChannelId)
            Log.d("PUSH#AUTOPILOT", "setupDeviceForNotLoggedIn called with channelId: $airshipChannelId")
        }
    }

    override fun onChannelId(channelId: String) {
        TvLogger.logInfo("notification:tags:behaviour", "Register ChannelId: $channelId")
        setupDeviceForNotLoggedIn(channelId)
    }
}
