/*
 * Forwards each selected play provider name to the pulse tracker, acting as the
 * PlayProviderListener that PlayStartModule binds. It keeps no state of its own, so one instance
 * can serve any number of selections.
 */
package app.playstart

import app.analytics2.AnalyticsTracker
import playprovider.filter.PlayProviderListener
import tracking.Analytics
import resources.ResourcesRepository

class PlayProviderTracker(
    private val resourcesRepository: ResourcesRepository,
    private val analytics: Analytics,
    private val pulse: AnalyticsTracker
) : PlayProviderListener {

    override fun onPlayProviderSelected(playProvider: String) {
        // Only the pulse tracker records the selection; resourcesRepository and analytics are held
        // but not read here.
        pulse.trackPlayProvider(playProvider)
    }
}
