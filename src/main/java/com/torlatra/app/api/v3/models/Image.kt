/*
 * Holds an image URL and its last-modified value, both read as strings.
 */
package com.torlatra.app.api.v3.models

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("url") val url: String,
    @SerializedName("lastModified") val lastModified: String
)
