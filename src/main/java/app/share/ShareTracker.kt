/*
 * Forwards each share that has a page to both trackers: analytics gets the shared title, page and
 * application id, while pulse gets the original title and application id.
 */
package app.share

import app.analytics2.AnalyticsTracker
import tracking.Analytics

class ShareTracker(
    private val analytics: Analytics,
    private val pulse: AnalyticsTracker
) : ShareTrackingListener {
    override fun trackShare(applicationId: String, originalTitle: String, sharedTitle: String, sharedPage: String) {
        // Shares without a page are not recorded at all.
        if (sharedPage.isNotEmpty()) {
            analytics.onServiceUsed(sharedTitle, sharedPage, applicationId)
            pulse.trackDetailService(originalTitle, applicationId)
        }
    }
}
