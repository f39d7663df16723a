package com.torlatra.app.details.detailsinfo.data.model.common

import androidx.annotation.Keep

/**
 * Alternative links (to ClickOut)
 *
 * @property name Name for link, like 'Netflix App' or 'Netflix SE'
 * @property url Url/link to deeplink with, for example: https://www.netflix.com/title/79621567
 * @property androidUrl Url/link to deeplink with  for android
 * @property iosUrl Url/link to deeplink with  for ios
 */
@Keep
class AlternativeLink(
    val name: String,
    val url: String,
    val androidUrl: String?,
    val iosUrl: String?,
)
