/*
 * Renders an event's betting module from a MutableState that rememberEventInfoState keeps and
 * refreshes on each call, so callers hold one stable state whose value is always the latest
 * module. EventInfoComposable reads that value, reports the impression, and stacks the facts, the
 * betting section and the disclaimer in one full-width column.
 */
package app.details.eventinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import app.extensions.parseColorOrDefault
import app.ui.mapping.UiVelbelorModule
import app.velbelor.VelbelorDisclaimer
import sportfacts.VelbelorSportFactsComposable
import velbelor.sportbetting.VelbelorSportBettingComposable

/** Keeps one state for the composition and pushes the latest event info into it on each call. */
@Composable
fun rememberEventInfoState(eventInfo: UiVelbelorModule): MutableState<UiVelbelorModule> {
    // remember returns the same MutableState on every recomposition, so the write on the next line
    // is what keeps its value current.
    val state = remember { mutableStateOf(eventInfo) }
    state.value = eventInfo
    return state
}

/**
 * The event's betting module: the expert facts, the odds with their call to action, and the
 * gambling disclaimer. The ad marking stands beside the first section's title. The impression is
 * reported once for each module shown.
 */
@Composable
fun EventInfoComposable(state: MutableState<UiVelbelorModule>, modifier: Modifier = Modifier) {
    val eventInfo = state.value
    // Keyed on the tracking links, so the impression is reported again only when the links change,
    // not on every recomposition.
    LaunchedEffect(eventInfo.impTrackingLinks) { eventInfo.onImpression() }

    Column(modifier.fillMaxWidth()) {
        eventInfo.sportFacts?.let {
            VelbelorSportFactsComposable(
                it,
                eventInfo.expertFactsColors,
                eventInfo.clickoutTextColor.value.parseColorOrDefault().toArgb().toLong(),
                eventInfo.adMarkingText.takeIf { it.isNotEmpty() },
            )
        }
        eventInfo.sportBetting?.let {
            VelbelorSportBettingComposable(
                it,
                eventInfo.betColors,
                eventInfo.ctaColors,
                eventInfo.adMarkingText.takeIf { it.isNotEmpty() && eventInfo.sportFacts == null },
            )
        }
        VelbelorDisclaimer(eventInfo.termsAndConditionTextColor.value.parseColorOrDefault())
    }
}
