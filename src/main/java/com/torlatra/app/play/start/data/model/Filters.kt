/*
 * Nullable filter settings mapped from JSON by Gson; @Keep stops shrinking from renaming the
 * fields that Gson matches by name.
 */
package com.torlatra.app.play.start.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Filters(
        val orderBy: String?,
        val isPlay: String?,
        val genreGroup: List<String>?,
        val programType: List<String>?,
        val priceModel: List<String>?,
        val country: List<String>?,
        @SerializedName("year<") val maxYear: Double?,
        @SerializedName("year>") val minYear: Double?,
        @SerializedName("imdb<") val maxImdb: Double?,
        @SerializedName("imdb>") val minImdb: Double?
)
