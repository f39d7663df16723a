package app.player.tracking

import app.navigation.UrlResolver
import tracking.Analytics

/**
 * Adapts the injected Analytics instance to the UrlResolver contract used by navigation.
 */
class AnalyticsTracker(private val tvnuAnalytics: Analytics) : UrlResolver
