package app.playstart.args

/**
 * The arguments that the filtered play list was opened with, as one slot of its data state. No
 * caller reads a value from it yet, so it carries none.
 */
class PlayStartArgs
