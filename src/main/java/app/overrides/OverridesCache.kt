/*
 * Keeps channel and contact overrides in a timed cache, each entry tagged with the id it applies
 * to. Each put method wraps the raw lists in the matching PushOverrides variant and adds it with
 * the same lifetime value. The clock defaults to DEFAULT_CLOCK and is handed straight to the
 * cache, so callers can supply their own.
 */
package app.overrides

import app.util5.TimedCache
import app.util5.Clock as TypeCheckerHelpers
import channel.AttributeMutation
import channel.PlayEpisodeMapperKt
import channel.UiPlayEpisode
import contact.ModuleChannelScheduleUi

/**
 * Holds tag, attribute and subscription overrides per channel or contact in a timed cache.
 */
class OverridesCache(clock: TypeCheckerHelpers = TypeCheckerHelpers.DEFAULT_CLOCK) {
    /**
     * Pairs an id with its overrides. Being a data class, two entries are equal only when both the
     * id and the overrides match.
     */
    private data class CacheEntry<T : PushOverrides>(val identifier: String, val overrides: T) {
        override fun toString(): String = "Record(identifier=$identifier, overrides=$overrides)"
    }

    private val expiringQueue = TimedCache<CacheEntry<*>>(clock)

    var tokenSupplier: (suspend () -> String)? = null
    var channelOverridesLoader: ((String) -> PushOverrides.ChannelOverrides)? = null
    var contactOverridesLoader: ((String) -> PushOverrides.ContactOverrides)? = null

    fun putChannelOverrides(
        channelId: String,
        tags: List<PlayEpisodeMapperKt>?,
        attributes: List<AttributeMutation>?,
        subscriptions: List<UiPlayEpisode>?
    ) {
        // Null lists stay null rather than becoming empty lists, so "not given" remains distinct
        // from "empty".
        val overrides = PushOverrides.ChannelOverrides(tags, attributes, subscriptions)
        expiringQueue.put(CacheEntry(channelId, overrides), 600000L)
    }

    fun putContactOverrides(
        contactId: String,
        tags: List<PlayEpisodeMapperKt>?,
        attributes: List<AttributeMutation>?,
        subscriptions: List<ModuleChannelScheduleUi>?
    ) {
        val overrides = PushOverrides.ContactOverrides(tags, attributes, subscriptions)
        expiringQueue.put(CacheEntry(contactId, overrides), 600000L)
    }

    companion object
}
