package playstart

/**
 * The filtered play start store's state under the name its holder interface uses.
 */
typealias PlayStartState = PlayStartFilteredDataState
