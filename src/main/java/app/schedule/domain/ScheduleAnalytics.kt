/*
 * Declares the tracking calls of the channel schedule screen, keyed by channel and detail names
 * rather than ids.
 */
package app.schedule.domain

import com.torlatra.app.core.api.models.AnalyticsData

/**
 * The events of a channel's schedule: the schedule shown, and a program, sport event or play
 * provider opened from it.
 */
interface ScheduleAnalytics {

    fun trackDetailClick(linearChannelName: String, detailTitle: String)

    fun trackSportEventClick(channelSlug: String, detailName: String)

    /**
     * analyticsData may be null, so implementations must track the view without it.
     */
    fun trackScheduleView(screenName: String, analyticsData: AnalyticsData?)

    fun trackPlayProviderClick(linearChannelName: String, playProviderName: String)
}
