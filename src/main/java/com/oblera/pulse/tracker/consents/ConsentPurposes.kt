/*
 * Holds the four purposes and writes each one as a nested JSON object under a CMP-prefixed key.
 */
package com.oblera.pulse.tracker.consents

import com.google.gson.JsonObject

data class ConsentPurposes(
    val analytics: ConsentPurpose,
    val marketing: ConsentPurpose,
    val advertising: ConsentPurpose,
    val personalization: ConsentPurpose
) {
    fun toJson(): JsonObject = JsonObject().apply {
        add("CMP:analytics", analytics.toJson())
        add("CMP:marketing", marketing.toJson())
        add("CMP:advertising", advertising.toJson())
        // The JSON key is spelled personalisation while the property is spelled personalization,
        // so readers of the JSON must use the key exactly as written.
        add("CMP:personalisation", personalization.toJson())
    }
}
