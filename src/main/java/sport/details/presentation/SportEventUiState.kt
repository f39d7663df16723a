/*
 * Describes everything the sport event details screen renders: its load status, event id and user,
 * the mapped sport info, reminder maps, standings, recommendations, articles and top ad settings,
 * plus the callbacks the UI invokes. With its defaults it is a blank, idle screen whose callbacks
 * do nothing until the view model fills them in.
 */
package sport.details.presentation

import ads.placement.AdItem
import com.torlatra.app.core.api.models.SportArticle
import app.ui.mapping.UiRecommendedSportEvents
import app.ui.mapping.UiSportInfo
import app.ui.mapping.UiStandings
import com.torlatra.app.account.AccountManager

/**
 * Reminder maps are keyed by event or broadcast id, and a missing key means no reminder.
 * topAdPosition defaults to -1, while topAdEnabled defaults to true. errorMsg is filled only
 * together with ErrorStatus.
 */
data class SportEventUiState(
    val sportEventStatus: DetailsStatus = DetailsStatus.IdleStatus,
    val welleNiaEventId: String = "",
    val user: AccountManager.AccountState? = null,
    val sportInfo: UiSportInfo = UiSportInfo(),
    val sportEventReminders: Map<String, Int> = emptyMap(),
    val broadcastReminders: Map<String, Int> = emptyMap(),
    val standings: UiStandings? = null,
    val recommendations: UiRecommendedSportEvents? = null,
    val sportArticles: List<SportArticle> = emptyList(),
    val showFeedback: Boolean = false,
    val onFeedbackClick: () -> Unit = {},
    val onOnlineStreamClick: (String, String) -> Unit = { _, _ -> },
    val onShareClick: (String, String, String) -> Unit = { _, _, _ -> },
    val onBroadcastClick: (String) -> Unit = { _ -> },
    val onExpandDescriptionClicked: () -> Unit = {},
    val onImpression: () -> Unit = {},
    val topAdItem: AdItem? = null,
    val topAdEnabled: Boolean = true,
    val topAdPosition: Long = -1L,
    val topAdThreshold: Long = 0L,
    val topAdTitle: String = "",
    val onAdDismiss: () -> Unit = {},
    val onAdInfo: (String) -> Unit = {},
    val showHeadline: Boolean = false,
    val headline: String = "",
    val onSportInfoMoreClick: () -> Unit = {},
    val onArticleClick: (SportArticle) -> Unit = {},
    val onCogwheelClicked: (String) -> Unit = {},
    val onReminderClick: () -> Unit = {},
    val errorMsg: String = ""
)
