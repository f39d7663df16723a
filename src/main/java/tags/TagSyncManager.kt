/*
 * Sends three kinds of tag update to the API. The channel tags and the play provider tags go as
 * deferred Completables, and a single push-action tag goes as a blocking call. Every request
 * carries the active account's access key, which is null when there is no account, along with the
 * device's channel id from the companion.
 */
package tags

import app.reminder.ReminderManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v2.requestobjects.dto.UpdatePlayProvidersPayload
import com.torlatra.app.api.v2.requestobjects.dto.UpdateChannelsPayload
import com.urbanairship.UAirship
import com.urbanairship.actions.ActionValue
import io.reactivex.Completable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Keeps the notification server's tags for this device in step with the app: the user's channels
 * and play providers, and the tags a push action adds. The device is known to the server by its
 * Airship channel id.
 */
class TagSyncManager(
    private val api: TvApiInterface,
    private val accountManager: AccountManager,
    private val userPrefs: ReminderManager
) {

    /** Replaces the device's channel tags with the user's channels. */
    fun updateChannelTags(): Completable = Completable.defer {
        // Completable.defer builds the payload only on subscription, so the channel ids, access
        // key and channel id are read when the Completable is subscribed, and read again on every
        // resubscription.
        api.updateChannelsTags(
            UpdateChannelsPayload(userPrefs.getChannelsById().keys.toList(), accessKey(), getChannelId())
        )
    }

    /** Replaces the device's play provider tags with the user's providers. */
    fun updatePlayProviderTags(): Completable = Completable.defer {
        api.updatePlayProvidersTags(UpdatePlayProvidersPayload(userPrefs.getCategoryIds(), accessKey(), getChannelId()))
    }

    /** Adds the tag of a push action's value to the device's marketing tags; runs on the caller's thread. */
    @Throws(IOException::class)
    fun updateTags(value: ActionValue) {
        // A value with no tag returns at once, without sending a request or raising an error.
        val tag = value.c() ?: return
        val body = JsonObject().apply {
            add("tags", JsonArray().apply { add(tag) })
            addProperty("accessKey", accessKey())
            addProperty("urbanAirshipChannelId", getChannelId())
        }
        // execute() blocks until the response arrives, and a failed connection surfaces as the
        // IOException that execute throws.
        val response = api.addTags(body.toString().toRequestBody("application/json".toMediaType())).execute()
        // A response outside the success range, such as HTTP 500, becomes an IOException that
        // names the code.
        if (!response.isSuccessful) throw IOException("Adding tags failed: HTTP ${response.code()}")
    }

    private fun accessKey(): String? = accountManager.getActiveAccount()?.accessKey

    companion object {
        /** The Airship channel id of this device, null until the channel is registered. */
        @JvmStatic
        fun getChannelId(): String? = UAirship.L().m().M()

        @JvmStatic
        val airshipChannelId: String?
            get() = getChannelId()

        /** The id the notification server knows this device by: its Airship channel id ("" before registration). */
        @JvmStatic
        fun getDeviceType(): String = getChannelId() ?: ""
    }
}
