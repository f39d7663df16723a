/*
 * Registers a device with no logged-in account for push on the backend, sending its channel id,
 * device model, platform, reminder offsets and category ids. registerDevice first asks
 * PushSetupStore whether setup is still needed for this channel id, then builds the request and
 * enqueues it. The nested callback writes the outcome back to PushSetupStore: the channel id on
 * success, null on an HTTP error or failed call.
 */
package app.push2

import android.content.Context
import android.os.Build
import app.pushsetup.PushSetupStore
import app.reminder.ReminderManager
import com.torlatra.app.TvLogger
import com.torlatra.app.api.v2.BaseRequestObject
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v2.requestobjects.RegisterDeviceNotLoggedInRequestObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceRegistrar(private val tvApiInterface: TvApiInterface) {

    fun registerDevice(context: Context, prefs: ReminderManager, airshipChannelId: String) {
        if (PushSetupStore.isLoggedOutDeviceSetupNeeded(context, airshipChannelId)) {
            // The reminder offsets go out as the channel list and the category ids as the play
            // providers.
            val channels = prefs.getRemindOffsets()
            val providerIds = prefs.getCategoryIds()
            TvLogger.logInfo("notification:tags:behaviour", "channelIds ${channels.joinToString()}")
            TvLogger.logInfo("notification:tags:behaviour", "providerIds ${providerIds.joinToString()}")
            val request: BaseRequestObject<*> =
                RegisterDeviceNotLoggedInRequestObject.RegisterDeviceBuilder()
                    .setAirshipChannelId(airshipChannelId)
                    .setDeviceName(Build.MODEL)
                    .setDevicePlatform("android")
                    .setChannels(channels)
                    .setPlayProviders(providerIds)
                    .build()
            // The request is enqueued, so registerDevice returns before the result is known and
            // the outcome is handled only in the callback.
            tvApiInterface.registerDeviceNotLoggedIn(request.body)
                .enqueue(DeviceRegistrarCallback(context, airshipChannelId))
        }
    }

    class DeviceRegistrarCallback(
        private val context: Context,
        private val airshipChannelId: String
    ) :
        Callback<RegisterDeviceNotLoggedInRequestObject> {
        override fun onFailure(
            call: Call<RegisterDeviceNotLoggedInRequestObject?>,
            t: Throwable
        ) {
            // A call that fails without any response clears the stored value, the same as an HTTP
            // error status.
            PushSetupStore.setLoggedOutDeviceSetup(context, null)
        }

        override fun onResponse(
            call: Call<RegisterDeviceNotLoggedInRequestObject?>,
            response: Response<RegisterDeviceNotLoggedInRequestObject?>
        ) {
            // A successful response is recorded as a finished setup for this channel id; an HTTP
            // error status clears the stored channel id so a later call can try again.
            PushSetupStore.setLoggedOutDeviceSetup(context, if (response.isSuccessful) airshipChannelId else null)

        }
    }
}
