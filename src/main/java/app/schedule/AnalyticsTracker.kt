/*
 * Fans schedule-screen events out to two trackers: every method reports to analytics, and the
 * detail, schedule-view and play-provider events also go to pulse under the linear channel name.
 */
package app.schedule

import com.torlatra.app.core.api.models.AnalyticsData

import tracking.Analytics

import app.analytics2.AnalyticsTracker as PulseTracker

import app.schedule.domain.ScheduleAnalytics

class AnalyticsTracker(
    private val analytics: Analytics,
    private val pulse: PulseTracker
): ScheduleAnalytics {
    override fun trackDetailClick(
        linearChannelName: String,
        detailTitle: String
    ) {
        analytics.trackDetailOpened(detailTitle)
        pulse.trackLinearChannelDetail(linearChannelName, detailTitle)
    }

    override fun trackSportEventClick(
        channelSlug: String,
        detailName: String
    ) {
        // Sport event clicks reach only analytics, keyed by the channel slug.
        analytics.trackSportEventOpened(channelSlug, detailName)
    }

    override fun trackScheduleView(
        screenName: String,
        analyticsData: AnalyticsData?
    ) {
        analytics.trackScheduleViewed()
        // Pulse gets the channel view only when analyticsData is non-null; the first tracker is
        // always called.
        analyticsData?.let { pulse.trackChannelView(screenName, it) }
    }

    override fun trackPlayProviderClick(
        linearChannelName: String,
        playProviderName: String
    ) {
        analytics.trackPlayProviderOpened(playProviderName)
        pulse.trackLinearChannelPlay(linearChannelName, playProviderName)
    }
}
