/*
 * One play provider in a carousel, with flags for whether it is available on Android, on iOS and
 * on mobile; as a UiItem it can sit in a UI list.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep
import ui.UiItem

@Keep
data class PlayProviderCarouselItem(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Logos,
    val availableOnAndroid: Boolean,
    val availableOnIos: Boolean,
    val availableOnMobile: Boolean
) : UiItem
