/*
 * Bundles an event's type, status, platform, optional validation, timestamp and raw JSON;
 * keyPathValues starts as an empty LinkedHashMap, so its entries keep insertion order.
 */
package com.oblera.pulse.android.unicorn.domain.model

import org.json.JSONObject

data class PulseEvent(var eventType: String,
                      var eventStatus: EventStatus,
                      var eventPlatform: EventPlatform,
                      var eventValidation: PulseEventValidation?,
                      var timestamp: String,
                      var json: JSONObject,
                      val keyPathValues: MutableMap<String, String> = LinkedHashMap()
)
