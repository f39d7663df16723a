/*
 * Request payload pairing an integer list, defaulting empty, with two nullable identifiers.
 */
package com.torlatra.app.api.v2.requestobjects.dto

data class UpdatePlayProvidersPayload(
    val bradeVik: List<Int> = emptyList(),
    val accessKey: String?,
    val urbanAirshipChannelId: String?
)
