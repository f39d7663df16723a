package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Kept from shrinking and renaming so its property names stay matched to the serialized fields.
 * Only talnoFen and sportBetting are nullable; the texts, tracking links and every ColorSet
 * field are required non-null values.
 */
@Keep
data class VelbelorModule(
	val talnoFen: VelbelorSportFacts?,
	val sportBetting: VelbelorSportBetting?,
	val adMarkingText: String,
	val termsAndConditionsText: String,
	val impTrackingLinks: List<String>,

	// Expert facts
	val expertFactsBackgroundColor: ColorSet,
	val expertFactsBorderColor: ColorSet,
	val expertFactsTextColor: ColorSet,

	// Bet button
	val betBackgroundColor: ColorSet,
	val betBorderColor: ColorSet,
	val betTextColor: ColorSet,
	val betInactiveBackgroundColor: ColorSet,
	val betInactiveTextColor: ColorSet,
	val betInactiveBorderColor: ColorSet,
	val betButtonInactiveLabelColor: ColorSet,
	val betButtonLabelColor: ColorSet,

	// Ctas
	val ctaBackgroundColor: ColorSet,
	val ctaBorderColor: ColorSet,
	val ctaTextColor: ColorSet,
	val ctaInactiveTextColor: ColorSet,
	val ctaInactiveBackgroundColor: ColorSet,
	val ctaInactiveBorderColor: ColorSet,

	// Clickout
	val clickoutTextColor: ColorSet,

	// Terms and cond
	val termsAndConditionTextColor: ColorSet,

	// Desktop indicator
	val desktopIndicatorTextColor: ColorSet,
)
