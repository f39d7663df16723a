/*
 * Reads type fields from a PulseEvent's JSON and returns an empty string when a key is missing or
 * the lookup throws.
 */
package com.oblera.pulse.android.unicorn.domain.extensions

import com.oblera.pulse.android.unicorn.domain.model.PulseEvent

fun PulseEvent.getObjectType(): String {
    try {
        return this.json.getJSONObject("object").getString("@type")
    } catch (e: Exception) { }
    return ""
}

fun PulseEvent.getTrackerType(): String {
    try {
        return this.json.getJSONObject("tracker").getString("type")
    } catch (e: Exception) { }
    return ""
}

fun PulseEvent.getTypeAndObjectType(): String {
    try {
        // Both type values are needed; if either lookup throws, the result is the empty string,
        // not a partial one.
        return this.json.getString("@type") + " - " + this.json.getJSONObject("object").getString("@type")
    } catch (e: Exception) { }
    return ""
}
