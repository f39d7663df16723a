package events

/** Asks the list on screen to scroll back to its top, as when the user taps its tab again. */
class ScrollEvent
