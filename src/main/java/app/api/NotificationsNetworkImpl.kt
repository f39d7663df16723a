/*
 * Adapts the notification HTTP API to the Result-returning interface. Every method makes one API
 * call and returns the decoded body on a successful response. Unsuccessful responses and thrown
 * exceptions both become a failed Result. The seven methods share one shape, so any change to
 * error handling must be repeated in each. No state is kept between calls beyond the injected API.
 */
package app.api

import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.core.api.models.Message
import com.torlatra.app.core.api.models.NotificationDevicePost
import com.torlatra.app.core.api.models.NotificationDeviceResponse
import com.torlatra.app.core.api.models.NotificationMessageDelete
import com.torlatra.app.core.api.models.NotificationMessagePost
import com.torlatra.app.core.api.models.NotificationMessageResponse
import com.torlatra.app.core.api.models.NotificationMessagesList
import com.torlatra.app.core.api.models.NotificationTagPost
import com.torlatra.app.core.api.models.NotificationTagsList

import api.NotificationApi

class NotificationsNetworkImpl(
    private val api: NotificationApi,
) : NotificationsNetwork {
    override suspend fun deleteTag(tag: NotificationTagPost): Result<Message> =
        try {
            val response = api.deleteNotificationTag(tag)
            if (response.isSuccessful) {
                // A successful response with no body fails the !! check, and the resulting
                // NullPointerException is caught below and returned as a failure.
                Result.success(response.body()!!)
            } else {
                // This exception is thrown only to reach the catch below, so a non-success status
                // comes back as a failure carrying the raw HTTP response rather than as a thrown
                // error.
                throw TvApiException(response.raw())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    override suspend fun deleteMessage(message: NotificationMessageDelete): Result<Message> =
        try {
            val response = api.deleteNotificationMessage(message)
            if (response.isSuccessful) {
                Result.success(response.body()!!)
            } else {
                throw TvApiException(response.raw())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    override suspend fun createMessage(
        message: NotificationMessagePost,
        debug: Int?,
    ): Result<NotificationMessageResponse> =
        try {
            // debug is passed through unchanged, including null.
            val response = api.postNotificationMessage(message, debug)
            if (response.isSuccessful) {
                Result.success(response.body()!!)
            } else {
                throw TvApiException(response.raw())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    override suspend fun insertTag(tag: NotificationTagPost): Result<Message> =
        try {
            val response = api.addNotificationTag(tag)
            if (response.isSuccessful) {
                Result.success(response.body()!!)
            } else {
                throw TvApiException(response.raw())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    override suspend fun setupDevice(device: NotificationDevicePost): Result<NotificationDeviceResponse> =
        try {
            val response = api.registerDevice(device)
            if (response.isSuccessful) {
                Result.success(response.body()!!)
            } else {
                throw TvApiException(response.raw())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    override suspend fun getTags(
        accessKey: String,
        channelId: String,
        type: String?,
        page: Int?,
    ): Result<NotificationTagsList> =
        try {
            // All four query values go straight to the API call, and the nullable ones are
            // forwarded as null when not given.
            val response = api.getNotificationTags(accessKey, channelId, type, page)
            if (response.isSuccessful) {
                Result.success(response.body()!!)
            } else {
                throw TvApiException(response.raw())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    override suspend fun getMessages(
        accessKey: String,
        mode: String?,
        page: Int?,
    ): Result<NotificationMessagesList> =
        try {
            // Same pattern as getTags: the arguments are forwarded as they are, and the body or a
            // failure is returned.
            val response = api.getNotificationMessages(accessKey, mode, page)
            if (response.isSuccessful) {
                Result.success(response.body()!!)
            } else {
                throw TvApiException(response.raw())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
}
