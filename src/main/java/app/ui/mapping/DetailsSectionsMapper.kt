package app.ui.mapping

import com.torlatra.app.core.api.models.Broadcast
import com.torlatra.app.core.api.models.DetailsSectionPartner
import com.torlatra.app.core.api.models.PlayProgramProvider
import com.torlatra.app.core.api.models.Program
import com.torlatra.app.core.api.models.ProgramReview

/** The details screen's broadcast section: [BroadcastMapper.map] under the details mapper's names. */
fun Broadcast.toUiBroadcast(
    onClickoutFnc: (PlayProgramProvider) -> () -> Unit,
    getBroadcastReminderFnc: (String) -> Int,
    onNavToDetailsFnc: (String, String) -> () -> Unit,
    onBroadcastRemindFnc: (String, Long, String, Long, String, String) -> (String) -> Unit
): UiBroadcast = BroadcastMapper.map(
    input = this,
    onClickOutFcn = onClickoutFnc,
    getBroadcastReminderFnc = getBroadcastReminderFnc,
    onBroadcastClickFnc = onNavToDetailsFnc,
    onBroadcastRemindFnc = onBroadcastRemindFnc
)

/**
 * The details screen's program section: [toUiProgramDetails] with its default genre and program
 * type handlers; a missing id, title or logo reaches the handlers as an empty string.
 */
fun Program.toUiProgramDetailsWithDefaults(
    onClickoutFnc: (PlayProgramProvider) -> () -> Unit,
    getBroadcastReminderFnc: (String) -> Int,
    onNavToDetailsFnc: (String, String) -> () -> Unit,
    onBroadcastRemindFnc: (String, Long, String, Long, String, String) -> (String) -> Unit,
    onSectionPartnerClickFnc: (DetailsSectionPartner) -> () -> Unit,
    onSectionPartnerImpressionFnc: (DetailsSectionPartner) -> () -> Unit,
    onProgramReviewClickFnc: (ProgramReview) -> () -> Unit,
    isFavoriteProgram: (String) -> Boolean,
    onProgramClickFnc: (Program) -> () -> Unit,
    onProgramFavouriteFnc: (String, String, String) -> () -> Unit,
): UiProgram = toUiProgramDetails(
    onClickoutFnc = onClickoutFnc,
    getBroadcastReminderFnc = { id -> getBroadcastReminderFnc(id.orEmpty()) },
    onBroadcastClickFnc = { id, title -> onNavToDetailsFnc(id, title.orEmpty()) },
    onBroadcastRemindFnc = { id, start, logo, end, title, channel ->
        onBroadcastRemindFnc(id.orEmpty(), start, logo.orEmpty(), end, title, channel)
    },
    onDetailsSectionPartnerClickFnc = onSectionPartnerClickFnc,
    onDetailsSectionPartnerImpressionFnc = onSectionPartnerImpressionFnc,
    onReviewClickFnc = onProgramReviewClickFnc,
    isProgramFavourite = isFavoriteProgram,
    onProgramClickFnc = onProgramClickFnc,
    onProgramFavouriteFnc = onProgramFavouriteFnc,
)
