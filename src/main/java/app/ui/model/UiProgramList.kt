/*
 * Describes one titled row of program cards for display, with sponsorship and advertisement flags,
 * link and call-to-action data, tracking and analytics, and callbacks for the link and the row.
 * Unlike UiProgramCard, no property has a default, so every value must be supplied.
 */
package app.ui.model

import com.torlatra.app.core.api.models.AnalyticsData
import common.UiItem

data class UiProgramList(
    val id: Int,
    val title: String,
    val slug: String,
    val type: String,
    val filters: Map<String, Any>?,
    val icon: UiImage,
    val isSponsored: Boolean,
    val isAdvertisement: Boolean,
    val subtitle: String,
    val description: String,
    val link: String,
    val linkText: String,
    val cta: UiUniversalLinkFormat?,
    val impressionTrackingLink: String?,
    val programs: List<UiProgramCard>,
    val createdAt: String,
    val totalCount: Int?,
    val analyticsData: AnalyticsData?,
    val onLinkClicked: () -> Unit,
    val onProgramListClicked: () -> Unit
) : UiItem {
    companion object
}

// The name that the mappers and screens use for UiProgramList
typealias ProgramList2 = UiProgramList
