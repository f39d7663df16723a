/*
 * Groups call-to-action colour sets for active and inactive states; each defaults to a
 * default-constructed UiColorSet.
 */
package app.ui.mapping

data class UiCtaColors(
    val ctaBackgroundColor: UiColorSet = UiColorSet(),
    val ctaBorderColor: UiColorSet = UiColorSet(),
    val ctaTextColor: UiColorSet = UiColorSet(),
    val ctaInactiveTextColor: UiColorSet = UiColorSet(),
    val ctaInactiveBackgroundColor: UiColorSet = UiColorSet(),
    val ctaInactiveBorderColor: UiColorSet = UiColorSet(),
)
