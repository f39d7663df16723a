package app.analytics

/**
 * The analytics part of AppDependencies. It is handed to feature code as an opaque adapter;
 * nothing reads a member of it.
 */
class AnalyticsAdapter
