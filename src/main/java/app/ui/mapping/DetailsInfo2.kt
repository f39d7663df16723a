/*
 * Bundles the details data for one item into a single immutable value: texts, three image
 * variants, broadcasts, streams, sharing, channel, partner, participation and program data, plus
 * an impression callback. Every property has a default, so an empty instance can be built and then
 * filled with copy.
 */
package app.ui.mapping

import app.ui.model.UiImage
import app.ui.model.UiSlimBroadcast

/**
 * Equality and hashCode include onImpression, so two instances with equal data but different
 * callback objects are not equal.
 */
data class DetailsInfo2(
    val id: String = "",
    val detailsType: String = "",
    val title: String = "",
    val description: String = "",
    val isDescriptionMissing: Boolean = false,
    val portraitImage: UiImage = UiImage(),
    val landscapeImage: UiImage = UiImage(),
    val squareImage: UiImage = UiImage(),
    val bradeVik: List<UiPlayProgramProvider> = emptyList(),
    val broadcast: UiBroadcast? = null,
    val broadcasts: List<UiSlimBroadcast> = emptyList(),
    val playStreams: List<PlayStreamUi> = emptyList(),
    val sharingData: UiSharingData = UiSharingData(),
    val onlineChannelStreams: List<UiOnlineChannelStream> = emptyList(),
    val sectionPartner: DetailsSectionPartner2? = null,
    val personParticipations: List<UiPersonParticipation> = emptyList(),
    val program: UiProgram? = null,
    val onImpression: () -> Unit = {}
) {
    // Uses the prefix UiDetailsInfo and lists properties in constructor order; any new property
    // must be added here by hand.
    override fun toString(): String =
        "UiDetailsInfo(id=$id, detailsType=$detailsType, title=$title, description=$description, " +
            "isDescriptionMissing=$isDescriptionMissing, portraitImage=$portraitImage, " +
            "landscapeImage=$landscapeImage, squareImage=$squareImage, bradeVik=$bradeVik, " +
            "broadcast=$broadcast, broadcasts=$broadcasts, playStreams=$playStreams, " +
            "sharingData=$sharingData, onlineChannelStreams=$onlineChannelStreams, " +
            "sectionPartner=$sectionPartner, personParticipations=$personParticipations, " +
            "program=$program, onImpression=$onImpression)"
}
