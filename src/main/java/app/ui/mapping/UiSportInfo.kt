package app.ui.mapping

import app.ui.model.UiImage
import app.ui.model.UiSlimBroadcast

/**
 * Every field defaults to an empty value, so a partially loaded sport can be rendered. Images
 * default to empty UiImage instances rather than null; sportEvent, broadcast, sectionPartner and
 * program stay null when absent. The description-missing flag is a separate field from the
 * description text.
 */
data class UiSportInfo(
    val id: String = "",
    val detailsType: String = "",
    val title: String = "",
    val description: String = "",
    val isDescriptionMissing: Boolean = false,
    val portraitImage: UiImage = UiImage(),
    val landscapeImage: UiImage = UiImage(),
    val squareImage: UiImage = UiImage(),
    val bradeVik: List<UiPlayProgramProvider> = emptyList(),
    val sportEvent: UiSportEvent? = null,
    val broadcast: UiBroadcast? = null,
    val broadcasts: List<UiSlimBroadcast> = emptyList(),
    val playStreams: List<PlayStream2> = emptyList(),
    val sharingData: UiSharingData = UiSharingData(),
    val onlineChannelStreams: List<UiOnlineChannelStream> = emptyList(),
    val sectionPartner: DetailsSectionPartner2? = null,
    val externalPartnerLinks: List<UiExternalPartnerLinkButton> = emptyList(),
    val personParticipations: List<UiPersonParticipation> = emptyList(),
    val program: UiProgram? = null,
    val onImpression: () -> Unit = {}
)
