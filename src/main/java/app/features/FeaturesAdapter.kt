package app.features

/**
 * The feature switches part of AppDependencies, held there privately; nothing reads a member of it.
 */
class FeaturesAdapter
