/*
 * Holds one provider's details in read-only properties: name, logos, web and app-store links,
 * season info and per-platform availability flags, with nullable types where a value may be
 * absent.
 */
package com.torlatra.app.core.api.models

import annotations.ComposableAnnotation
import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class PlayProgramProvider(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    @property:ComposableAnnotation val url: String,
    val androidUrl: String?,
    val iosUrl: String?,
    val alternativeLinks: List<AlternativeLink>?,
    val totalSeasons: Int?,
    val seasonNumbers: List<Int>?,
    val isAdvertiser: Boolean,
    val pricemodel: String?,
    val enableClickOut: Boolean,
    val clickOutOfferText: String?,
    val iosAppstoreUrl: String?,
    val iosAppUrl: String?,
    val availableOnMobile: Boolean,
    val availableOnIos: Boolean,
    val availableOnAndroid: Boolean,
    val logos: Logos
)
