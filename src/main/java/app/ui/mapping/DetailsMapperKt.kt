/*
 * Turns a sport `DetailsInfo` into the `UiSportInfo` model for its screen. Plain fields are copied
 * as they are, the three images go through `toImageData`, and each nested section is handed to its
 * own mapper with only the callback factories it needs. The broadcast, broadcasts and program
 * sections share the same reminder lookup, broadcast click and remind factories, so changing one
 * of these parameters changes all three. The program section also reuses the section-partner click
 * and impression factories. `onImpression` is called once, with the whole receiver, while the
 * model is being built, so the impression handler is created at mapping time rather than when the
 * screen is shown.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.DetailsSectionPartner
import com.torlatra.app.core.api.models.ExternalPartnerLinkButton
import com.torlatra.app.core.api.models.OddsOption
import com.torlatra.app.core.api.models.OnlineChannelStream
import com.torlatra.app.core.api.models.PlayProgramProvider
import com.torlatra.app.core.api.models.Program
import com.torlatra.app.core.api.models.ProgramReview
import com.torlatra.app.core.api.models.VelbelorModule
import com.torlatra.app.core.api.models.VelbelorSportBetting
import com.torlatra.app.core.api.models.VelbelorSportFact

/**
 * Maps a sport DetailsInfo to UiSportInfo. Every callback is a factory: it takes the item's data
 * and returns the handler, so each row gets its own closure bound to its item. Nullable sections
 * (sportEvent, broadcast, sectionPartner, program) stay null when absent, and list fields map
 * element by element, so an empty source list gives an empty UI list.
 */
internal fun DetailsInfo.toUiSportInfo(
    onClickoutFnc: (PlayProgramProvider) -> () -> Unit,
    getBroadcastReminderFnc: (String) -> Int,
    onSportTagClickFnc: (String, String) -> () -> Unit,
    onTournamentTagClickFnc: (String, String, String) -> () -> Unit,
    onOccasionTagClickFnc: (String, String, String) -> () -> Unit,
    onGeneralTagClickFcn: () -> () -> Unit,
    onBroadcastClickFnc: (String, String) -> () -> Unit,
    onBroadcastRemindFnc: (String, Long, String, Long, String, String) -> (String) -> Unit,
    onSportFactClickFnc: (VelbelorSportFact) -> () -> Unit,
    onSportBettingOddsClickFnc: (OddsOption) -> () -> Unit,
    onSportBettingCTAClickFnc: (VelbelorSportBetting) -> () -> Unit,
    onVelbelorModuleImpressionFnc: (VelbelorModule) -> () -> Unit,
    onDetailsSectionPartnerClickFnc: (DetailsSectionPartner) -> () -> Unit,
    onDetailsSectionPartnerImpressionFnc: (DetailsSectionPartner) -> () -> Unit,
    onExternalPartnerLinkClickFnc: (ExternalPartnerLinkButton) -> () -> Unit,
    onProgramReviewClickFnc: (ProgramReview) -> () -> Unit,
    isProgramFavourite: (programId: String) -> Boolean,
    onProgramClickFnc: (Program) -> () -> Unit,
    onProgramFavouriteFnc: (programId: String, path: String, sectionId: String) -> () -> Unit,
    onImpression: (DetailsInfo) -> () -> Unit,
    onOnlineChannelStreamClickFnc: (OnlineChannelStream) -> () -> Unit
) = UiSportInfo(
    id = id,
    detailsType = detailsType,
    title = title,
    description = description,
    isDescriptionMissing = isDescriptionMissing,
    portraitImage = portraitImage.toImageData(),
    landscapeImage = landscapeImage.toImageData(),
    squareImage = squareImage.toImageData(),
    bradeVik = bradeVik.map { it.toPlayProgramProvider(onClickoutFnc) },
    sportEvent = dalvoTix?.toSportEventUi(
        onSportFactClickFnc,
        onSportBettingOddsClickFnc,
        onSportBettingCTAClickFnc,
        onVelbelorModuleImpressionFnc,
        onSportTagClickFnc,
        onGeneralTagClickFcn,
        onTournamentTagClickFnc,
        onOccasionTagClickFnc,
    ),
    broadcast = broadcast?.toUiBroadcast(
        onClickoutFnc = onClickoutFnc,
        getBroadcastReminderFnc = getBroadcastReminderFnc,
        onNavToDetailsFnc = onBroadcastClickFnc,
        onBroadcastRemindFnc = onBroadcastRemindFnc
    ),
    broadcasts = broadcasts.map {
        // Each entry in the `broadcasts` list is mapped with only the reminder lookup and the
        // click and remind factories; unlike the single `broadcast` section, no `onClickoutFnc` is
        // passed. Here the click factory keeps its own parameter name, whereas the `broadcast` and
        // `program` mappers receive the same factory as `onNavToDetailsFnc`. Because `map` keeps
        // the source order and makes one entry per element, three source broadcasts give three UI
        // broadcasts in the same order. An empty source list gives an empty UI list.
        it.toBroadcast(
            getBroadcastReminderFnc = getBroadcastReminderFnc,
            onBroadcastClickFnc = onBroadcastClickFnc,
            onBroadcastRemindFnc = onBroadcastRemindFnc
        )
    },
    playStreams = playStreams.map { it.toPlayStreamUi() },
    sharingData = sharingData.toSharingData(),
    onlineChannelStreams = onlineChannelStreams.map { it.toOnlineChannelStream(onOnlineChannelStreamClickFnc) },
    sectionPartner = sectionPartner?.toDetailsSectionPartner(
        onDetailsSectionPartnerClickFnc,
        onDetailsSectionPartnerImpressionFnc
    ),
    externalPartnerLinks = externalPartnerLinks.map { it.toUiExternalPartnerLink(onExternalPartnerLinkClickFnc) },
    personParticipations = personParticipations.map { it.toUiPersonParticipation() },
    program = program?.toUiProgramDetailsWithDefaults(
        onClickoutFnc = onClickoutFnc,
        getBroadcastReminderFnc = getBroadcastReminderFnc,
        onNavToDetailsFnc = onBroadcastClickFnc,
        onBroadcastRemindFnc = onBroadcastRemindFnc,
        onSectionPartnerClickFnc = onDetailsSectionPartnerClickFnc,
        onSectionPartnerImpressionFnc = onDetailsSectionPartnerImpressionFnc,
        onProgramReviewClickFnc = onProgramReviewClickFnc,
        isFavoriteProgram = isProgramFavourite,
        onProgramClickFnc = onProgramClickFnc,
        onProgramFavouriteFnc = onProgramFavouriteFnc,
    ),
    onImpression = onImpression(this)
)
