/*
 * Pairs the HTTP status code of a response with its result array of event JSON objects.
 */
package com.oblera.pulse.android.unicorn.network.model.response

import org.json.JSONArray

data class PulseEventResponse(
    val httpStatus: Int,
    val result: JSONArray
)
