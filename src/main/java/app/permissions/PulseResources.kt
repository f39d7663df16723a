/*
 * An empty ReminderAction implementation that only holds an analytics tracker and a resources
 * repository.
 */
package app.permissions

import app.analytics2.AnalyticsTracker
import app.remind.ReminderAction
import resources.ResourcesRepository

class PulseResources(
    private val pulse: AnalyticsTracker,
    private val resources: ResourcesRepository,

    ) : ReminderAction {

}
