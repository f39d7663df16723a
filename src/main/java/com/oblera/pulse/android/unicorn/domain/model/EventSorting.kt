/*
 * Gives the two orders of an event list: newest first or oldest first.
 */
package com.oblera.pulse.android.unicorn.domain.model

enum class EventSorting {
    NEWEST_FIRST,
    OLDEST_FIRST
}
