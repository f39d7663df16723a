/*
 * Serializes to a JSON object holding the status's string value, plus a data field only when
 * optionalData is non-null. JvmOverloads lets Java callers leave optionalData out.
 */
package com.oblera.pulse.tracker.consents

import com.google.gson.JsonObject

/** The status of one purpose, with the optional vendor-specific data the app passes along. */
data class ConsentPurpose @JvmOverloads constructor(
    val status: ConsentStatus,
    val optionalData: String? = null
) {
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("status", status.value)
        optionalData?.let { addProperty("data", it) }
    }
}
