package recommendation

import com.torlatra.app.core.api.models.UniversalLinkFormat
import ui.UiItem

/**
 * As a data class, equality compares all four fields, including ulf.
 */
data class RecommendationItem(
    val headline: String,
    val title: String,
    val imageLandscape: String,
    val ulf: UniversalLinkFormat
): UiItem {
    // The row's holder reads these; its clicks hand (id, link, title) to the feed's (title, ulf, headline).
    fun id() = title
    fun title() = headline
    fun imageUrl() = imageLandscape
    fun link() = ulf
}
