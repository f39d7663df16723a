/*
 * Forwards play-provider callbacks to the analytics tracker: a provider selection is tracked, and
 * an openUrl call only records a URL click.
 */
package app.filter2

import app.analytics2.AnalyticsTracker
import resources.ResourcesRepository
import callbacks.PlayProviderCallbacks

class PulseTracker2 (
    private val resourcesRepository: ResourcesRepository,
    private val pulse: AnalyticsTracker
): PlayProviderCallbacks{


    override fun selectPlayProvider(playProvider: String) =
        pulse.trackPlayProvider(playProvider)

    override fun openUrl(url: String) =
        pulse.trackUrlClick(url)
}
