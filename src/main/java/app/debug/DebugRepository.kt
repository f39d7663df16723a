package app.debug

/**
 * The debug overrides under the name that the debug screen and the modules beside it import.
 */
typealias DebugRepository = debug.DebugRepository
