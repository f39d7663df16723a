/*
 * Turns a Velbelor module from the API into its UI model. The optional sport facts and betting
 * parts are mapped only when present, and each gets the click factories meant for it. Every color
 * field goes through toColorSet and is grouped into expert-facts, bet and CTA color sets. The
 * caller supplies handler factories that are invoked during mapping with the source object, and
 * the lambdas they return are what the UI later calls.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.OddsOption
import com.torlatra.app.core.api.models.VelbelorModule
import com.torlatra.app.core.api.models.VelbelorSportBetting
import com.torlatra.app.core.api.models.VelbelorSportFact

/**
 * Each parameter takes a source object and returns the handler to attach. Only the impression
 * factory is invoked here directly; the others are passed down.
 */
fun VelbelorModule.toUiVelbelorModule(
    onSportFactClickFnc: (VelbelorSportFact) -> (() -> Unit),
    onSportBettingOddsClickFnc: (OddsOption) -> (() -> Unit),
    onSportBettingCTAClickFnc: (VelbelorSportBetting) -> (() -> Unit),
    onVelbelorModuleImpressionFnc: (VelbelorModule) -> (() -> Unit),
): UiVelbelorModule {
    // A null talnoFen yields null sport facts, and the fact click factory then goes unused.
    val uiSportFacts: UiVelbelorSportFacts? = talnoFen?.toUiSportFacts(onSportFactClickFnc)
    val uiSportBetting: VelbelorSportBetting2? = sportBetting?.toUiSportBetting(onSportBettingOddsClickFnc, onSportBettingCTAClickFnc)

    val uiExpertFactsColors =         UiExpertFactsColors(
        expertFactsBackgroundColor = expertFactsBackgroundColor.toColorSet(),
        expertFactsBorderColor = expertFactsBorderColor.toColorSet(),
        expertFactsTextColor = expertFactsTextColor.toColorSet(),
    )

    val uiBetColors =         UiBetColors(
        betBackgroundColor = betBackgroundColor.toColorSet(),
        betBorderColor = betBorderColor.toColorSet(),
        betTextColor = betTextColor.toColorSet(),

        betInactiveBackgroundColor = betInactiveBackgroundColor.toColorSet(),
        betInactiveTextColor = betInactiveTextColor.toColorSet(),
        betInactiveBorderColor = betInactiveBorderColor.toColorSet(),
        betButtonLabelColor = betButtonLabelColor.toColorSet(),
        betButtonInactiveLabelColor = betButtonInactiveLabelColor.toColorSet(),
    )

    val uiCtaColors =         UiCtaColors(
        ctaBackgroundColor = ctaBackgroundColor.toColorSet(),
        ctaBorderColor = ctaBorderColor.toColorSet(),
        ctaTextColor = ctaTextColor.toColorSet(),

        ctaInactiveTextColor = ctaInactiveTextColor.toColorSet(),
        ctaInactiveBackgroundColor = ctaInactiveBackgroundColor.toColorSet(),
        ctaInactiveBorderColor = ctaInactiveBorderColor.toColorSet(),
    )



    // Top-level texts and tracking links pass through as they are, while the remaining colors are
    // converted one by one.
    return UiVelbelorModule(
        sportFacts = uiSportFacts,
        sportBetting = uiSportBetting,

        adMarkingText = adMarkingText,
        termsAndConditionsText = termsAndConditionsText,
        impTrackingLinks = this.impTrackingLinks,
        expertFactsColors = uiExpertFactsColors,
        betColors = uiBetColors,
        ctaColors = uiCtaColors,
        clickoutTextColor = clickoutTextColor.toColorSet(),
        termsAndConditionTextColor = termsAndConditionTextColor.toColorSet(),
        desktopIndicatorTextColor = desktopIndicatorTextColor.toColorSet(),
        onImpression = onVelbelorModuleImpressionFnc(this),
    )
}
