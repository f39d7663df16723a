/*
 * Forwards each logged event id unchanged to the Analytics tracker's trackEvent.
 */
package app.analytics

import tracking.Analytics

class AnalyticsEventLogger(private val analytics: Analytics) : EventLogger {
    override fun logEvent(eventId: String) {
        analytics.trackEvent(eventId)
    }
}
