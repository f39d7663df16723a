package events

/** A broadcast list that had been expanded went back to its first rows. */
class ListCollapsedEvent
