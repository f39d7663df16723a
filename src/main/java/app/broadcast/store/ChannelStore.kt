/*
 * Declares a holder of channel entities, their ids, and a reset operation.
 */
package app.broadcast.store

import app.data.model.ChannelEntity

interface ChannelStore {
    var channels: List<ChannelEntity>
    val channelIds: List<Int>

    fun clear()
}
