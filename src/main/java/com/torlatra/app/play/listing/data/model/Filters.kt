/*
 * Holds the filter criteria for a listing request as a Gson-mapped model, and every field is
 * nullable, so any criterion can be absent.
 */
package com.torlatra.app.play.listing.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The year and imdb bounds use the JSON keys with "<" and ">" suffixes: "year<" fills maxYear and
 * "year>" fills minYear. Keep stops shrinking from renaming the fields that Gson reads by name.
 */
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
