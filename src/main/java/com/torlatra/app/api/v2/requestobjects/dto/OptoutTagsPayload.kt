/*
 * Immutable request payload: a string list defaulting to empty, plus two nullable identifiers.
 */
package com.torlatra.app.api.v2.requestobjects.dto

data class OptoutTagsPayload(
    val optout: List<String> = emptyList(),
    val accessKey: String?,
    val urbanAirshipChannelId: String?
)
