/*
 * Describes a page-indexed store for notification tags and messages, where lookups return null for
 * pages never stored.
 */
package com.torlatra.app.core.repository

import com.torlatra.app.core.api.models.NotificationMessagesList
import com.torlatra.app.core.api.models.NotificationTagsList

interface NotificationCache {
    fun getTags(page: Int): NotificationTagsList?
    fun putTags(data: NotificationTagsList)

    fun getMessages(page: Int): NotificationMessagesList?
    fun putMessages(data: NotificationMessagesList)

    /**
     * Drops only state lists, leaving tags and messages.
     */
    fun clearStates()
    fun clear()
}
