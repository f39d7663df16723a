package app.debug.overrides

/**
 * Where the debug screen's view model sends its navigation (debugging.FragmentReference navigates
 * from its fragment).
 */
interface Navigator
