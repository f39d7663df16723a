/*
 * Same shape as the opt-out payload, but carrying an integer channel list.
 */
package com.torlatra.app.api.v2.requestobjects.dto

data class UpdateChannelsPayload(
    val channels: List<Int> = emptyList(),
    val accessKey: String?,
    val urbanAirshipChannelId: String?
)
