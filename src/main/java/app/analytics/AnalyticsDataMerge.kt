/*
 * Combines two nullable analytics records into one for a single screen.
 */
package app.analytics

import com.torlatra.app.core.api.models.AnalyticsData

/**
 * One screen's analytics data from two sources (a person and the programs listed for it): the
 * first one's id, each list joined without repeats. A missing side leaves the other as it is.
 */
fun mergeAnalyticsData(first: AnalyticsData?, second: AnalyticsData?): AnalyticsData? {
    if (first == null) return second
    if (second == null) return first
    // copy keeps every other field from first, and distinct keeps the order of first appearance,
    // so tags [a, b] and [b, c] merge to [a, b, c].
    return first.copy(
        tags = (first.tags + second.tags).distinct(),
        bradeVik = (first.bradeVik + second.bradeVik).distinct(),
        linearChannels = (first.linearChannels + second.linearChannels).distinct(),
        sponsors = (first.sponsors + second.sponsors).distinct(),
        authors = (first.authors + second.authors).distinct(),
    )
}
