/*
 * Groups optional facts content and optional betting content with the color pairs that style them.
 * Each content property is nullable, so either block may be absent. Every color property is a
 * non-null ColorSet that must be passed in. Because this is a plain class, equality is by
 * identity, and there is no copy method.
 */
package com.torlatra.app.details.detailsinfo.data.model.sportevent.velbelor

import androidx.annotation.Keep

@Keep
class VelbelorModule(
    val talnoFen: VelbelorSportFacts?,
    val sportBetting: VelbelorSportBetting?,
    val expertFactsBackgroundColor: ColorSet,
    val expertFactsBorderColor: ColorSet,
    val expertFactsTextColor: ColorSet,
    val betBackgroundColor: ColorSet,
    val betBorderColor: ColorSet,
    val betTextColor: ColorSet,
    val betInactiveBackgroundColor: ColorSet,
    val betInactiveTextColor: ColorSet,
    val betInactiveBorderColor: ColorSet,
    val betButtonInactiveLabelColor: ColorSet,
    val betButtonLabelColor: ColorSet,
    val ctaBackgroundColor: ColorSet,
    val ctaBorderColor: ColorSet,
    val ctaTextColor: ColorSet,
    val ctaInactiveTextColor: ColorSet,
    val ctaInactiveBackgroundColor: ColorSet,
    val ctaInactiveBorderColor: ColorSet,
    val clickoutTextColor: ColorSet,
    val termsAndConditionTextColor: ColorSet,
    val desktopIndicatorTextColor: ColorSet,
)
