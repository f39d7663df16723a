/*
 * Immutable snapshot of the start feed screen, pairing its content (carousel, modules, editor
 * text, recommendations, ads, error text and selected time and date) with the callbacks the screen
 * invokes on user actions.
 */
package app.startfeed2

import ads.placement.AdItem
import recommendation.RecommendationList
import feeditems.Editor
import feeditems.LoginAction
import feeditems.PlayCarouselItem
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.core.ui.models.UiModule
import java.time.LocalDate
import java.time.LocalTime
import remoteconfig2.RemoteConfigData

/**
 * Only remoteConfig has no default, so every construction must pass it; onRefresh,
 * recommendationItems and adItems can be reassigned afterwards and still count in equals, hashCode
 * and copy, and function values compare by reference.
 */
data class StartFeedUiModel(
    val playCarouselItem: PlayCarouselItem = PlayCarouselItem(emptyList()),
    val moduleItems: List<UiModule> = emptyList(),
    val editor: Editor = Editor(""),
    val login: LoginAction? = null,
    val errMsg: String = "",
    var onRefresh: () -> Unit = {},
    val onShownTimeSlider: () -> Unit = {},
    val onHiddenTimeSlider: () -> Unit = {},
    val onRecommendationBoxClick: (String, UniversalLinkFormat, String) -> Unit = { _, _, _ -> },
    val onRecommendationVideoClick: (Int, String, UniversalLinkFormat, String) -> Unit = { _, _, _, _ -> },
    var recommendationItems: RecommendationList? = null,
    var adItems: List<AdItem> = emptyList(),
    val time: LocalTime? = null,
    val date: LocalDate? = null,
    val onTimeChanged: (LocalTime) -> Unit = {},
    val expanded: Boolean = false,
    val remoteConfig: RemoteConfigData,
    val onImpression: () -> Unit = {}
)
