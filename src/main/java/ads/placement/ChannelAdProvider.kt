/*
 * Looks up a single ad for a channel name; the result may be null.
 */
package ads.placement

interface ChannelAdProvider {

    fun findAdByChannel(channelName: String): AdItem?
}
