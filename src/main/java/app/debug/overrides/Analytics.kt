package app.debug.overrides

/**
 * The analytics that the debug screen is handed (debugging.AnalyticsHolder wraps the app's
 * tracking.Analytics in it).
 */
interface Analytics
