package app.analytics

import app.config.AppConfiguration

/**
 * The analytics part of AppDependencies: the app's identity that the Pulse tracker is configured
 * with (AppConfigModule hands it on as AppConfiguration).
 */
class AnalyticsAdapter(val configuration: AppConfiguration)
