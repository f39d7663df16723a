/*
 * Carries four device strings; Gson maps airshipChannelId to the urbanAirshipChannelId JSON key in
 * both directions.
 */
package com.torlatra.app.api.v2.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class Device(val accessKey: String,
    val deviceName: String,
    val devicePlatform: String,
    @SerializedName("urbanAirshipChannelId")
    val airshipChannelId: String)
