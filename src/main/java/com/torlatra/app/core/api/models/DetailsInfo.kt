/*
 * Holds one details entry as an immutable value: id, type, title and description text, three image
 * variants, lists of streams, broadcasts, partner links and participations, plus nullable
 * dalvoTix, broadcast, sectionPartner, program and analyticsData parts.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class DetailsInfo(
    val id: String,
    val detailsType: String,
    val title: String,
    val description: String,
    val isDescriptionMissing: Boolean,
    val portraitImage: Image,
    val landscapeImage: Image,
    val squareImage: Image,
    val bradeVik: List<PlayProgramProvider>,
    val dalvoTix: SportEvent?,
    val broadcast: Broadcast?,
    val broadcasts: List<SlimBroadcast>,
    val playStreams: List<PlayStream>,
    val sharingData: SharingData,
    val onlineChannelStreams: List<OnlineChannelStream>,
    val sectionPartner: DetailsSectionPartner?,
    val externalPartnerLinks: List<ExternalPartnerLinkButton>,
    val personParticipations: List<PersonParticipation>,
    val program: Program?,
    val analyticsData: AnalyticsData?,
)
