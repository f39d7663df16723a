/*
 * Implements the debug Analytics interface over a tracking.Analytics, adding no members.
 */
package debugging

import app.debug.overrides.Analytics

class AnalyticsHolder(private val analytics: tracking.Analytics): Analytics {
}
