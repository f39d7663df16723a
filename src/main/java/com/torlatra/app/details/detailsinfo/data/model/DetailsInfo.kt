package com.torlatra.app.details.detailsinfo.data.model

import androidx.annotation.Keep
import com.torlatra.app.details.detailsinfo.data.model.broadcast.Broadcast
import com.torlatra.app.details.detailsinfo.data.model.common.Image
import com.torlatra.app.details.detailsinfo.data.model.common.PersonParticipation
import com.torlatra.app.details.detailsinfo.data.model.common.PlayProgramProvider
import com.torlatra.app.details.detailsinfo.data.model.common.SlimBroadcast
import com.torlatra.app.details.detailsinfo.data.model.detailssectionpartner.DetailsSectionPartner
import com.torlatra.app.details.detailsinfo.data.model.onlinechannelstream.OnlineChannelStream
import com.torlatra.app.details.detailsinfo.data.model.playstream.PlayStream
import com.torlatra.app.details.detailsinfo.data.model.program.program.Program
import com.torlatra.app.details.detailsinfo.data.model.program.programcard.ProgramCard
import com.torlatra.app.details.detailsinfo.data.model.sharingdata.SharingData
import com.torlatra.app.details.detailsinfo.data.model.sportevent.SportEvent

/**
 * Kept so that property names survive minification. All three images are non-null, while
 * dalvoTix, broadcast, sectionPartner and program may be null, so code reading those four must
 * handle their absence. List properties are non-null, so an absent section is an empty list rather
 * than null. Unlike VideoRelation this is a plain class, so it has no equals or copy.
 */
@Keep
class DetailsInfo(
    val id: String,
    val detailsType: String,
    val title: String,
    val description: String,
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
    val sectionPartner:  DetailsSectionPartner?,
    val personParticipations: List<PersonParticipation>,
    val program: Program?,
    val recommendedPrograms: List<ProgramCard>,
)
