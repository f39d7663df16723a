/*
 * Converts an API DetailsInfo into the DetailsInfo2 UI model. Plain fields are copied, images and
 * sharing data are converted, and each nested list and optional section goes through its own
 * mapper. Click, reminder and impression behaviour arrives as factory functions that take the
 * source object and return a () -> Unit. The mapper calls each factory while building the model,
 * so every returned handler is bound to its own item and runs later from the UI. The same
 * click-out, reminder and broadcast factories are passed to providers, the single broadcast, the
 * broadcast list and the program, so they must behave the same in all of them.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.DetailsSectionPartner
import com.torlatra.app.core.api.models.OnlineChannelStream
import com.torlatra.app.core.api.models.PlayProgramProvider
import com.torlatra.app.core.api.models.Program
import com.torlatra.app.core.api.models.ProgramReview

/**
 * Null optional sections stay null and empty lists stay empty. onImpressionFnc is called once per
 * call, with this DetailsInfo. The review click factory reaches the program mapper under the name
 * onReviewClickFnc.
 */
fun DetailsInfo.toUiDetailsInfo(
    onClickoutFnc: (PlayProgramProvider) -> () -> Unit,
    getBroadcastReminderFnc: (cms_id: String) -> Int,
    onGenreClickFcn: (str: String) -> () -> Unit,
    onProgramTypeClickFcn: (program_type: String) -> () -> Unit,
    onBroadcastClickFnc: (program: String, show: String) -> () -> Unit,
    onBroadcastRemindFnc: (String, Long, String, Long, String, String) -> (String) -> Unit,
    onDetailsSectionPartnerClickFnc: (sectionPartner: DetailsSectionPartner) -> () -> Unit,
    onDetailsSectionPartnerImpressionFnc: (sectionPartner: DetailsSectionPartner) -> () -> Unit,
    onProgramReviewClickFnc: (programReview: ProgramReview) -> () -> Unit,
    isProgramFavourite: (program: String) -> Boolean,
    onProgramClickFnc: (program: Program) -> () -> Unit,
    onProgramFavouriteFnc: (program: String, show: String, str: String) -> () -> Unit,
    onImpressionFnc: (detailsInfo: DetailsInfo) -> () -> Unit,
    onOnlineChannelStreamClickFnc: (onlineChannelStream: OnlineChannelStream) -> () -> Unit,
) = DetailsInfo2(
    id = id,
    detailsType = detailsType,
    title = title,
    description = description,
    isDescriptionMissing = isDescriptionMissing,
    portraitImage = portraitImage.toImageData(),
    landscapeImage = landscapeImage.toImageData(),
    squareImage = squareImage.toImageData(),
    bradeVik = bradeVik.map {
        it.toPlayProgramProvider(onClickoutFnc)
    },
    broadcast = broadcast?.let {
        // Only this single broadcast also receives the click-out and genre factories; the entries
        // of broadcasts below are mapped without them.
        BroadcastMapper.map(
            input = it,
            onClickOutFcn = onClickoutFnc,
            onGenreClickFcn = onGenreClickFcn,
            getBroadcastReminderFnc = getBroadcastReminderFnc,
            onBroadcastClickFnc = onBroadcastClickFnc,
            onBroadcastRemindFnc = onBroadcastRemindFnc
        )
    },
    broadcasts = broadcasts.map {
        it.toBroadcast(
            getBroadcastReminderFnc = getBroadcastReminderFnc,
            onBroadcastClickFnc = onBroadcastClickFnc,
            onBroadcastRemindFnc = onBroadcastRemindFnc,
        )
    },
    playStreams = playStreams.map {
        // Play streams take no factory, so no handlers are bound here.
        it.toPlayStreamUi()
    },
    sharingData = sharingData.toSharingData(),
    onlineChannelStreams = onlineChannelStreams.map { it.toOnlineChannelStream(onOnlineChannelStreamClickFnc) },
    sectionPartner = sectionPartner?.toDetailsSectionPartner(
        onDetailsSectionPartnerClickFnc = onDetailsSectionPartnerClickFnc,
        onDetailsSectionPartnerImpressionFnc = onDetailsSectionPartnerImpressionFnc
    ),
    personParticipations = personParticipations.map {
        it.toUiPersonParticipation()
    },
    program = program?.toUiProgramDetails(
        onClickoutFnc = onClickoutFnc,
        getBroadcastReminderFnc = getBroadcastReminderFnc,
        onBroadcastClickFnc = onBroadcastClickFnc,
        onGenreClickFcn = onGenreClickFcn,
        onProgramTypeClickFcn = onProgramTypeClickFcn,
        onBroadcastRemindFnc = onBroadcastRemindFnc,
        onDetailsSectionPartnerClickFnc = onDetailsSectionPartnerClickFnc,
        onDetailsSectionPartnerImpressionFnc = onDetailsSectionPartnerImpressionFnc,
        onReviewClickFnc = onProgramReviewClickFnc,
        isProgramFavourite = isProgramFavourite,
        onProgramClickFnc = onProgramClickFnc,
        onProgramFavouriteFnc = onProgramFavouriteFnc
    ),
    onImpression = onImpressionFnc(this)
)
