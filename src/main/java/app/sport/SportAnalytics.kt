/*
 * Forwards each sport selection to the analytics tracker as a single event.
 */
package app.sport

import analytics.Analytics
import com.torlatra.app.StringIds
import resources.ResourcesRepository
import tracking.AnalyticsTracker

class SportAnalytics(
  private val analytics: AnalyticsTracker,
  private val resources: ResourcesRepository,
) : Analytics {

  override fun trackSport(sportName: String) {
    // The event name is read from string resources, and the sport name is the value.
    analytics.trackEvent(resources.getString(StringIds.SPORT_EVENT), sportName)
  }
}
