package app.debug.overrides

/**
 * The arguments of the debug screen (debugging.FragmentHolder reads them from its fragment).
 */
interface DebugArguments
