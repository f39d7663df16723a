/*
 * Describes the program details screen as one immutable value: load status, account, program data,
 * ratings, reminders, favourites, two ad slots and the callbacks the screen fires. Every property
 * has a default, so `ProgramDetailsUiState()` is a complete idle state with empty collections and
 * callbacks that do nothing, and callers build later states with `copy`.
 */
package app.programdetails

import ads.placement.AdItem
import app.rating.ui.UiRating
import app.ui.mapping.UiProgramInfo
import app.ui.mapping.UiSeasonsEpisodes
import app.ui.model.ProgramCard2
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.UniversalLinkFormat

/**
 * Because this is a data class, `equals` and `copy` cover the callback properties too. Swapping in
 * a new lambda therefore yields a state that is not equal to the previous one, even when all data
 * fields match. The ad slots use separate enabled, position and threshold fields for top and
 * bottom, and their defaults differ from each other.
 */
data class ProgramDetailsUiState(
    val programDetailsStatus: LoadState = LoadState.IdleState,
    val user: AccountManager.AccountState? = null,
    val programInfo: UiProgramInfo = UiProgramInfo(),
    val seasonsEpisodes: UiSeasonsEpisodes = UiSeasonsEpisodes(),
    val recommendedPrograms: List<ProgramCard2> = emptyList(),
    val ratings: List<UiRating> = listOf(),
    val reminders: Map<String, Int> = mapOf(),
    val favourites: List<String> = emptyList(),
    val isPremium: Boolean = false,
    val showFeedback: Boolean = false,
    val onFeedbackClick: () -> Unit = ::noOpFeedbackClick,
    val onOnlineStreamClick: (slug: String, broadcaster: String) -> Unit = ::noOpOnlineStreamClick,
    val onParticipantClick: (participant: String, type: String) -> Unit = ::noOpParticipantClick,
    val onMoreReviewsClick: () -> Unit = ::noOpMoreReviewsClick,
    val onExpandDescriptionClicked: () -> Unit = ::noOpExpandDescriptionClick,
    val onSeasonSelected: (seasonNumber: Int) -> Unit = {},
    val onTrailerClick: () -> Unit = ::noOpTrailerClick,
    val onVideoClick: (video: String) -> Unit = ::noOpVideoClick,
    val onShareClick: (url: String, shareContent: String, id: String) -> Unit = ::noOpShareClick,
    val onSponsorBarClick: (
        formatId: UniversalLinkFormat,
        id: String,
        campId: String
    ) -> Unit = ::noOpSponsorBarClick,
    val onImdbClick: () -> Unit = ::noOpImdbClick,
    val onBroadcastIdClick: (id: String) -> Unit = {},
    val onEpisodeIdClick: (id: String) -> Unit = {},
    val topAdItem: AdItem? = null,
    val topAdEnabled: Boolean = true,
    val topAdPosition: Long = -1,
    val topAdThreshold: Long = 0,
    val bottomAdItem: AdItem? = null,
    val bottomAdEnabled: Boolean = true,
    val bottomAdPosition: Long = -1,
    val bottomAdThreshold: Long = 0,
    val onCogwheelClicked: (programId: String) -> Unit = ::noOpCogwheelClick,
    val errorMsg: String = ""
) {
    // These private no-ops are the default callback references. Constructor defaults may refer to
    // them because they live in the class's own companion. Three callbacks, for season, broadcast
    // id and episode id, use inline empty lambdas instead.
    companion object {
        private fun noOpFeedbackClick() {}
        /**
         * The parameters are unused but needed, since the reference must match the three-argument
         * `onSponsorBarClick` function type.
         */
        private fun noOpSponsorBarClick(formatId: UniversalLinkFormat, id: String, campId: String) {}
        private fun noOpCogwheelClick(programId: String) {}
        private fun noOpOnlineStreamClick(slug: String, broadcaster: String) {}
        private fun noOpShareClick(url: String, shareContent: String, id: String) {}
        private fun noOpMoreReviewsClick() {}
        private fun noOpTrailerClick() {}
        private fun noOpParticipantClick(participant: String, type: String) {}
        private fun noOpVideoClick(video: String) {}
        private fun noOpExpandDescriptionClick() {}
        private fun noOpImdbClick() {}
    }
}
