/*
 * Serves notification data from the network and caches paged tag and message lists, so a repeated
 * full fetch for the same query can reuse stored pages. Tag writes and device setup go straight to
 * the network, while message writes also clear cached states. Both getAll methods walk pages from
 * 1 up to the reported total, reading the cache unless the query changed or force is set, and they
 * store every page fetched from the network. A query key records which query owns the cached
 * pages.
 */
package com.torlatra.app.core.repository

import app.api.NotificationsNetwork
import com.torlatra.app.core.api.models.Message
import com.torlatra.app.core.api.models.NotificationDevicePost
import com.torlatra.app.core.api.models.NotificationDeviceResponse
import com.torlatra.app.core.api.models.NotificationMessageDelete
import com.torlatra.app.core.api.models.NotificationMessagePost
import com.torlatra.app.core.api.models.NotificationMessageResponse
import com.torlatra.app.core.api.models.NotificationMessagesItem
import com.torlatra.app.core.api.models.NotificationTagItem
import com.torlatra.app.core.api.models.NotificationTagPost

class NotificationsRepositoryImpl(
    private val network: NotificationsNetwork,
    private val cache: NotificationCache
) : NotificationsRepository {

    // Query whose pages are currently held in the cache; null when unknown.
    private var tagsKey: List<String?>? = null
    /**
     * Same role for messages, keyed by access key and mode.
     */
    private var messagesKey: List<String?>? = null

    override suspend fun setupDevice(device: NotificationDevicePost): Result<NotificationDeviceResponse> {
        return network.setupDevice(device)

    }

    override suspend fun insertTag(tag: NotificationTagPost): Result<Message> {
        return network.insertTag(tag)

    }

    override suspend fun deleteTag(tag: NotificationTagPost): Result<Message> {
        return network.deleteTag(tag)

    }

    override suspend fun createMessage(message: NotificationMessagePost, debug: Int?): Result<NotificationMessageResponse> {
        // Cached states are dropped before the message change; tags and messages stay cached.
        cache.clearStates()
        return network.createMessage(message, debug)
    }

    override suspend fun deleteMessage(message: NotificationMessageDelete): Result<Message> {
        cache.clearStates()
        return network.deleteMessage(message)
    }

    override fun clear() {
        cache.clear()
    }

    /**
     * Any exception, including a failed network Result rethrown by getOrThrow, becomes a failed
     * Result; tagsKey then stays null, so the next call refetches from the network.
     */
    override suspend fun getAllTags(accessKey: String, channelId: String, type: String?, force: Boolean): Result<List<NotificationTagItem>> {
        return try {
            val ans = mutableListOf<List<NotificationTagItem>>()
            val key = listOf(channelId, type)
            val fresh = force || key != tagsKey
            // Cleared before the walk so that a half-finished walk never leaves the cache marked
            // as matching a query.
            tagsKey = null
            var p = 1
            // The do-while always reads page 1, even when totalPages is 0; with totalPages 3 it
            // reads pages 1, 2 and 3 and stops when p reaches 4, using the last page's total.
            do {
                val e =
                    (if (fresh) null
                    else cache.getTags(p))
                        ?: network.getTags(accessKey, channelId, type, p).getOrThrow().also {
                            cache.putTags(it)
                        }

                ans.add(e.tags)
                p++
            } while (p <= e.totalPages)
            // Set only after every page succeeded, so a later call with the same channel and type
            // can reuse these pages.
            tagsKey = key

            Result.success(ans.flatten())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Follows getAllTags step for step, but the cache key is the access key and mode, and pages go
     * through the message cache.
     */
    override suspend fun getAllMessages(accessKey: String, mode: String?, force: Boolean): Result<List<NotificationMessagesItem>> {
        return try {
            val ans = mutableListOf<List<NotificationMessagesItem>>()
            val key = listOf(accessKey, mode)
            val fresh = force || key != messagesKey
            messagesKey = null
            var p = 1
            do {
                val e =
                    (if (fresh) null
                    else cache.getMessages(p))
                        ?: network.getMessages(accessKey, mode, p).getOrThrow().also {
                            cache.putMessages(it)
                        }

                ans.add(e.messages)
                p++
            } while (p <= e.totalPages)
            messagesKey = key

            Result.success(ans.flatten())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
