/*
 * These aliases add no types; each name resolves directly to its override interface.
 */
package app.debug

/** The debug screen's types under the names that its view model imports. */
typealias Analytics = app.debug.overrides.Analytics
typealias DebugArguments = app.debug.overrides.DebugArguments
typealias Navigator = app.debug.overrides.Navigator
