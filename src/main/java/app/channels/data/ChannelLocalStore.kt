/*
 * Converts between the API Channel model and the database ChannelEntity, reading and writing the
 * whole channel list through the channels property of the given ChannelStore. The field names
 * differ on the two sides: slug maps to systemName and priority maps to listingOrder, in both
 * directions.
 */
package app.channels.data

import app.broadcast.store.ChannelStore
import app.data.model.ChannelEntity
import com.torlatra.app.api.v2.models.Channel

class ChannelLocalStore(private val channelDao: ChannelStore) {

    /** Load all channels from database */
    fun loadChannels(): List<Channel> {
        val channelEntities = channelDao.channels
        // Sized to the entity count; an empty table gives an empty list, never null.
        val channels: MutableList<Channel> = ArrayList(channelEntities.size)
        for (channelEntity in channelEntities) {
            val channel = Channel(channelEntity.id)
            channel.name = channelEntity.name
            channel.slug = channelEntity.systemName
            channel.logoId = channelEntity.logoId
            channel.lastModified = channelEntity.lastModified
            channel.logoUrl = channelEntity.logoUrl
            channel.priority = channelEntity.listingOrder
            channel.version = channelEntity.version
            channels.add(channel)
        }
        return channels
    }

    /** Save channels to database */
    fun saveChannels(channels: List<Channel>) {
        val channelEntities: MutableList<ChannelEntity> = ArrayList(channels.size)
        for (channel in channels) {
            // The arguments are positional, so their order must follow the ChannelEntity
            // constructor: id, logoId, name, slug, logoUrl, lastModified, priority, version.
            val channelEntity = ChannelEntity(
                channel.id,
                channel.logoId,
                channel.name,
                channel.slug,
                channel.logoUrl,
                channel.lastModified,
                channel.priority,
                channel.version
            )
            channelEntities.add(channelEntity)
        }
        // The whole converted list is handed to the store in a single property assignment, not
        // written one channel at a time.
        channelDao.channels = channelEntities
    }

    /** Clear all channels from database */
    fun clear() {
        channelDao.clear()
    }
}
