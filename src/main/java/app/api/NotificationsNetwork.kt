/*
 * Defines suspending notification operations for tags, messages and device registration, each
 * wrapping its outcome in a Result.
 */
package app.api

import com.torlatra.app.core.api.models.Message
import com.torlatra.app.core.api.models.NotificationDevicePost
import com.torlatra.app.core.api.models.NotificationDeviceResponse
import com.torlatra.app.core.api.models.NotificationMessageDelete
import com.torlatra.app.core.api.models.NotificationMessagePost
import com.torlatra.app.core.api.models.NotificationMessageResponse
import com.torlatra.app.core.api.models.NotificationMessagesList
import com.torlatra.app.core.api.models.NotificationTagPost
import com.torlatra.app.core.api.models.NotificationTagsList

interface NotificationsNetwork {
    /**
     * Deleting a tag takes the same post model that inserting one does.
     */
    suspend fun deleteTag(tag: NotificationTagPost): Result<Message>

    suspend fun deleteMessage(message: NotificationMessageDelete): Result<Message>

    suspend fun createMessage(
        message: NotificationMessagePost,
        debug: Int?,
    ): Result<NotificationMessageResponse>

    suspend fun insertTag(tag: NotificationTagPost): Result<Message>

    suspend fun setupDevice(device: NotificationDevicePost): Result<NotificationDeviceResponse>

    /**
     * Tags are looked up per access key and channel; type and page are optional filters that may
     * be passed as null.
     */
    suspend fun getTags(
        accessKey: String,
        channelId: String,
        type: String?,
        page: Int?,
    ): Result<NotificationTagsList>

    /**
     * Messages are fetched per access key; mode and page are nullable and may be passed as null.
     */
    suspend fun getMessages(
        accessKey: String,
        mode: String?,
        page: Int?,
    ): Result<NotificationMessagesList>
}
