/*
 * Defines notification operations that report errors through Result: device setup, tag insert and
 * delete, message create and delete, and fetching complete tag or message lists.
 */
package com.torlatra.app.core.repository

import com.torlatra.app.core.api.models.Message
import com.torlatra.app.core.api.models.NotificationDevicePost
import com.torlatra.app.core.api.models.NotificationDeviceResponse
import com.torlatra.app.core.api.models.NotificationMessageDelete
import com.torlatra.app.core.api.models.NotificationMessagePost
import com.torlatra.app.core.api.models.NotificationMessageResponse
import com.torlatra.app.core.api.models.NotificationMessagesItem
import com.torlatra.app.core.api.models.NotificationTagItem
import com.torlatra.app.core.api.models.NotificationTagPost

interface NotificationsRepository {

    suspend fun setupDevice(device: NotificationDevicePost): Result<NotificationDeviceResponse>
    /**
     * Returns messages from every page for the key and mode; force requests network data instead
     * of cached pages.
     */
    suspend fun getAllMessages(accessKey: String, mode: String? = null, force: Boolean = false): Result<List<NotificationMessagesItem>>
    /**
     * Returns tags from every page for a channel and an optional type, with the same force
     * behaviour.
     */
    suspend fun getAllTags(
        accessKey: String,
        channelId: String,
        type: String?,
        force: Boolean
    ): Result<List<NotificationTagItem>>

    suspend fun insertTag(tag: NotificationTagPost): Result<Message>
    suspend fun deleteTag(tag: NotificationTagPost): Result<Message>
    suspend fun createMessage(message: NotificationMessagePost, debug: Int? = null): Result<NotificationMessageResponse>
    suspend fun deleteMessage(message: NotificationMessageDelete): Result<Message>

    /**
     * Drops cached notification data.
     */
    fun clear()

}
