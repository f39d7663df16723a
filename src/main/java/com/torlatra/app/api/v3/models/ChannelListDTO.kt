/*
 * Holds the channels Gson reads from a response's results field.
 */
package com.torlatra.app.api.v3.models

import com.google.gson.annotations.SerializedName

data class ChannelListDTO(
    @SerializedName("results") val results: List<ChannelDTO>
)
