/*
 * Models overrides as a closed set of two variants, one for contacts and one for channels. Each
 * holds optional tag, attribute and subscription lists that default to null.
 */
package app.overrides

import channel.AttributeMutation
import channel.PlayEpisodeMapperKt
import channel.UiPlayEpisode
import contact.ModuleChannelScheduleUi

/**
 * Because the class is sealed, a `when` over it can cover both variants without an else branch.
 */
sealed class PushOverrides {
    data class ContactOverrides(
        val tags: List<PlayEpisodeMapperKt>? = null,
        val attributes: List<AttributeMutation>? = null,
        val subscriptions: List<ModuleChannelScheduleUi>? = null
    ) : PushOverrides() {
        override fun toString(): String =
            "Contact(tags=$tags, attributes=$attributes, subscriptions=$subscriptions)"
    }

    /**
     * This variant differs from the contact one only in the element type of its subscriptions.
     */
    data class ChannelOverrides(
        val tags: List<PlayEpisodeMapperKt>? = null,
        val attributes: List<AttributeMutation>? = null,
        val subscriptions: List<UiPlayEpisode>? = null
    ) : PushOverrides() {
        override fun toString(): String =
            "Channel(tags=$tags, attributes=$attributes, subscriptions=$subscriptions)"
    }
}
