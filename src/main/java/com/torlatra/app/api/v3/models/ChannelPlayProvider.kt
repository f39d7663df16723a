package com.torlatra.app.api.v3.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A play provider as a v3 channel or program lists it: id, name, slug and logo.
 */
@Parcelize
data class ChannelPlayProvider(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("logo") val logo: ImageDTO?
) : Parcelable
