/*
 * Adapts an Analytics instance to the UrlResolver interface, adding no members.
 */
package app.player.tracking

import domain.UrlResolver
import tracking.Analytics

class TvnuAnalyticsTracker(private val tvnuAnalytics: Analytics) : UrlResolver
