/*
 * Each constant carries the lower-case string written as the source in the consents JSON.
 */
package com.oblera.pulse.tracker.consents

/** Where the consents came from: the consent dialog, the app's cache, or the defaults. */
enum class ConsentSource(val value: String) {
    CMP("cmp"),
    CACHE("cache"),
    DEFAULT("default")
}
