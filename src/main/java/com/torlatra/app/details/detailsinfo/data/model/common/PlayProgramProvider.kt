package com.torlatra.app.details.detailsinfo.data.model.common

import androidx.annotation.Keep

/**
 * Streams of program per provider
 *
 * @property name Name of provider, for example: Netflix
 * @property slug Slugified name, for example: netflix
 * @property logo The provider's logo
 * @property androidUrl Android-url to deeplink with, for example: https://www.netflix.com/title/79621567
 * @property iosUrl Ios-url to deeplink with, for example: https://www.netflix.com/title/79621567
 * @property url Url/link to deeplink with, for example: https://www.netflix.com/title/79621567
 * @property alternativeLinks List of more providers we can use when deep linking
 * @property totalSeasons Total number of seasons in the series (if TV series)
 * @property seasonNumbers List of season numbers we own (if TV series)
 * @property isAdvertiser Indiactor if provider wants ad banner
 * @property pricemodel Pricemodel format
 * @property enableClickOut Enable clickout
 * @property clickOutOfferText Clickout text offer
 * @property iosAppstoreUrl Url to appstore (IOS) to news provider's app (in store)
 * @property iosAppUrl Url to news provider's app (open native)
 */
@Keep
class PlayProgramProvider(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val androidUrl: String?,
    val iosUrl: String?,
    val url: String,
    val alternativeLinks: List<AlternativeLink>?,
    val totalSeasons: Int?,
    val seasonNumbers: List<Int>,
    val isAdvertiser: Boolean,
    val pricemodel: String?,
    val enableClickOut: Boolean,
    val clickOutOfferText: String?,
    val iosAppstoreUrl: String?,
    val iosAppUrl: String?,
    val availableOnMobile: Boolean,
    val availableOnIos: Boolean,
    val availableOnAndroid: Boolean,
    val logos: Logos,
)
