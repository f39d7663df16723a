/*
 * Holds everything the broadcast details screen shows as one value of read-only properties: load
 * status, account state, details, seasons and episodes, recommendations, ratings, reminders, top
 * and bottom ad slots, and the click handlers. Every property has a default, so a bare constructor
 * gives an idle, empty state, and `copy` can replace just the fields that change.
 */
package app.details.broadcast2

import ads.placement.AdItem
import app.rating.ui.UiRating
import app.ui.mapping.DetailsInfo2
import app.ui.mapping.UiSeasonsEpisodes
import app.ui.model.ProgramCard2
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.UniversalLinkFormat

/**
 * Click handlers live inside the state, so whoever builds it supplies each one, and the default
 * handlers do nothing. Each ad position defaults to -1 and each threshold to 0. `errorMsg`
 * defaults to an empty string, not null, so a null check alone does not tell whether a message has
 * been set.
 */
data class BroadcastDetailsUiState(
    val broadcastDetailsStatus: BroadcastDetailsStatus = BroadcastDetailsStatus.Idle,
    val user: AccountManager.AccountState? = null,
    val broadcastInfo: DetailsInfo2 = DetailsInfo2(),
    val seasonsEpisodes: UiSeasonsEpisodes = UiSeasonsEpisodes(),
    val recommendedPrograms: List<ProgramCard2> = listOf(),
    val ratings: List<UiRating> = listOf(),
    val reminders: Map<String, Int> = emptyMap(),
    val isOddsEnabled: Boolean = false,

    val showFeedback: Boolean = false,
    val onFeedbackClick: () -> Unit = {},
    val onBackClick: () -> Unit = {},
    val onBroadcastClick: (slug: String) -> Unit = {},
    val onParticipantClick: (id: String, type: String) -> Unit = { _, _ -> },
    val onMoreReviewsClick: () -> Unit = {},
    val onExpandDescriptionClicked: () -> Unit = {},
    val onTrailerClick: (youTubeId: String) -> Unit = {},
    val onVideoClick: (slug: String) -> Unit = {},
    val onChannelClick: (id: String) -> Unit = {},
    val onChannelLogoClick: (id: String) -> Unit = {},
    val onImdbClick: () -> Unit = {},
    val onShareClick: (id: String, slug: String, type: String) -> Unit = { _, _, _ -> },
    val onSponsorBarClick: (url: UniversalLinkFormat, title: String, id: String) -> Unit = { _, _, _ -> },

    val topAdItem: AdItem? = null,
    val topAdEnabled: Boolean = true,
    val topAdPosition: Long = -1,
    val topAdThreshold: Long = 0,
    val bottomAdItem: AdItem? = null,
    val bottomAdEnabled: Boolean = true,
    val bottomAdPosition: Long = -1,
    val bottomAdThreshold: Long = 0,

    val onCogwheelClicked: (String) -> Unit = {},
    val errorMsg: String? = "",
)
