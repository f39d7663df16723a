/*
 * Holds the optional sport facts and sport betting sections, ad-marking and terms text, impression
 * tracking links and color sets for one module.
 */
package app.ui.mapping

/**
 * Every field has a default: the sections default to null, the texts to empty, and onImpression to
 * a no-op.
 */
data class UiVelbelorModule(
    val sportFacts: UiVelbelorSportFacts? = null,
    val sportBetting: VelbelorSportBetting2? = null,
    val adMarkingText: String = "",
    val termsAndConditionsText: String = "",
    val impTrackingLinks: List<String> = emptyList(),
    val expertFactsColors: UiExpertFactsColors = UiExpertFactsColors(),
    val betColors: UiBetColors = UiBetColors(),
    val ctaColors: UiCtaColors = UiCtaColors(),
    val clickoutTextColor: UiColorSet = UiColorSet(),
    val termsAndConditionTextColor: UiColorSet = UiColorSet(),
    val desktopIndicatorTextColor: UiColorSet = UiColorSet(),
    val onImpression: () -> Unit = {}
)
