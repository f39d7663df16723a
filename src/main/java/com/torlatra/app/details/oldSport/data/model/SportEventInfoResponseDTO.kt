/*
 * Holds a sport event details response: title, description and images, bradeVik as provider
 * entries, dalvoTix as the event, plus broadcasts, streams, sharing data, related events, channel
 * streams and an optional section partner.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class SportEventInfoResponseDTO(
    val id: String,
    val title: String,
    val description: String,
    val portraitImage: Image,
    val landscapeImage: Image,
    val bradeVik: List<PlayProvider>,
    val dalvoTix: SportEvent,
    val broadcasts: List<SlimBroadcast>,
    val playStreams: List<PlayStream>,
    val sharingData: SharingData,
    val relatedSportEvents: List<RelatedSportEvent>,
    val onlineChannelStreams: List<OnlineChannelStream>,
    val sectionPartner: SectionPartner?
)
