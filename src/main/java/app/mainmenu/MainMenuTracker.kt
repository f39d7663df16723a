/*
 * Reports a menu tap to two trackers: analytics receives the item's label read from resources, and
 * pulse receives a fixed English name chosen by resource id.
 */
package app.mainmenu

import app.analytics2.AnalyticsTracker
import com.torlatra.app.StringIds
import resources.ResourcesRepository
import tracking.Analytics

class MainMenuTracker(
    private val resourcesRepository: ResourcesRepository,
    private val analytics: Analytics,
    private val pulse: AnalyticsTracker
) : MainMenuAnalytics {

    private fun getMenuLabel(stringId: Int) =
        resourcesRepository.getString(stringId)

    override fun trackItemSelected(nameResId: Int) {
        analytics.onMenuItemClicked(getMenuLabel(nameResId))

        // Ids other than the five menu strings throw IllegalArgumentException, but only after the
        // analytics call has already recorded the tap.
        val pulseMenu = when (nameResId) {
            StringIds.menuStart -> "Start"
            StringIds.menuStreaming -> "Streaming"
            StringIds.menuSearch -> "Search"
            StringIds.menuSport -> "Sport"
            StringIds.menuMyPage -> "My Page"
            else -> throw IllegalArgumentException("Unknown menu item name resource ID: $nameResId")
        }
        pulse.trackMenuOpen(pulseMenu)
    }
}
