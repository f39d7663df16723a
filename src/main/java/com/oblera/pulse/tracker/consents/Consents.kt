/*
 * Builds JSON with the purposes nested as an object and the source written as its string value.
 */
package com.oblera.pulse.tracker.consents

import com.google.gson.JsonObject

/** The user's consents that go with every event; advertising identifiers need an accepted one. */
data class Consents(val purposes: ConsentPurposes, val source: ConsentSource) {

    /**
     * Only ACCEPTED counts; REJECTED and UNKNOWN both read as false.
     */
    val isAdvertisingConsentAccepted: Boolean
        get() = purposes.advertising.status == ConsentStatus.ACCEPTED

    fun toJson(): JsonObject = JsonObject().apply {
        add("purposes", purposes.toJson())
        addProperty("source", source.value)
    }
}
