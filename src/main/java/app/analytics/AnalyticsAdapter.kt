package app.analytics

import app.config.AppConfiguration
import app.config.ConfigurationSettings

/**
 * The analytics part of AppDependencies: the app's identity that the Pulse tracker is configured
 * with and the analytics settings (AppConfigModule hands them on as AppConfiguration and
 * ConfigurationSettings).
 */
class AnalyticsAdapter(val configuration: AppConfiguration, val settings: ConfigurationSettings)
