/*
 * Each status carries the lower-case string written as a purpose's status in JSON.
 */
package com.oblera.pulse.tracker.consents

enum class ConsentStatus(val value: String) {
    ACCEPTED("accepted"),
    REJECTED("rejected"),
    UNKNOWN("unknown")
}
