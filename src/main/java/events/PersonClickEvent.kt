package events

/** The user opened a participant's page from a program's participant list. */
class PersonClickEvent
