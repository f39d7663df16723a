/*
 * Keeps notification pages in memory in three maps, one per kind, keyed by the page number that
 * each list carries. A put replaces any earlier entry for that page, and a get on a missing page
 * returns null. The maps are plain mutable maps with no synchronization.
 */
package com.torlatra.app.core.repository

import com.torlatra.app.core.api.models.NotificationMessagesList
import com.torlatra.app.core.api.models.NotificationStateList
import com.torlatra.app.core.api.models.NotificationTagsList

class NotificationCacheImpl: NotificationCache {

    private val states = mutableMapOf<Int, NotificationStateList>()
    private val messages = mutableMapOf<Int, NotificationMessagesList>()
    private val tags = mutableMapOf<Int, NotificationTagsList>()

    override fun clearStates() {
        states.clear()
    }

    override fun getTags(page: Int): NotificationTagsList? {
        return tags[page]
    }

    override fun putTags(data: NotificationTagsList) {
        // The key comes from the data itself, so a list reporting page 2 lands in slot 2.
        tags[data.page] = data
    }

    /**
     * Empties all three maps, unlike clearStates, which leaves tags and messages cached.
     */
    override fun clear() {
        clearStates()
        clearMessages()
        clearTags()
    }

    override fun putMessages(data: NotificationMessagesList) {
        messages[data.page] = data
    }

    fun clearMessages() {
        messages.clear()
    }

    override fun getMessages(page: Int): NotificationMessagesList? {
        return messages[page]
    }

    fun clearTags() {
        tags.clear()
    }


}
