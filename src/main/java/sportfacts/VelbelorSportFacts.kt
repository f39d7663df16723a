/*
 * Renders a block of sport facts. A header row holds the uppercased title and an optional caption,
 * and below it a horizontally scrolling row holds one VelbelorSportFactItem per fact. The
 * background, border and text colours of the cards come from the string values in
 * UiExpertFactsColors, parsed with parseColorOrDefault, while the label colour is built from the
 * caller's raw Long. A tap on any card goes through notifyFactSelected to the block's own onClick,
 * carrying that fact's clickout url.
 */
package sportfacts

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.ui.apercu.plainApercuText
import app.extensions.parseColorOrDefault
import app.ui.mapping.UiExpertFactsColors
import app.ui.mapping.UiSportFact as UiFact2
import app.ui.mapping.UiVelbelorSportFacts
import app.theme.AppTheme

/**
 * Draws a header row above a horizontally scrolling row of fact cards. When title is null, only
 * the sportFacts title shows in the header row.
 */
@Composable
fun VelbelorSportFactsComposable(
    sportFacts: UiVelbelorSportFacts,
    colors: UiExpertFactsColors,
    textColor: Long,
    title: String? = null
) {
    // IntrinsicSize.Max sizes the column to its tallest content, so the fact row below can measure
    // a common height.
    Column(
        Modifier
            .padding(
                top = AppTheme.dimensions.padding
            )
            .height(IntrinsicSize.Max)
    ) {
        // The header row spans the full width and centres its children vertically, so the heading
        // and the caption share a vertical centre even when their text sizes differ.
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the main heading take the leftover width, so the optional title
            // stays at its own width on the right end.
            Column(Modifier.weight(1f)) {
                // uppercase() ignores the device locale, so the heading reads the same in every
                // app language. The padding is only at the start and bottom, because the caption
                // or the row's end follows it.
                plainApercuText(
                    text = sportFacts.title.uppercase(),
                    modifier = Modifier.padding(
                        start = AppTheme.dimensions.horizontalPadding,
                        bottom = AppTheme.dimensions.padding
                    ),
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.heading
                )
            }

            // Shown only when a title is passed; there is no placeholder when it is null.
            title?.let {
                // The caption is padded at both ends, so it keeps horizontalPadding from the
                // heading and from the row's end. It uses the theme's secondary text colour, not
                // the caller's textColor.
                plainApercuText(
                    text = it.uppercase(),
                    modifier = Modifier.padding(
                        start = AppTheme.dimensions.horizontalPadding,
                        end = AppTheme.dimensions.horizontalPadding,
                        bottom = AppTheme.dimensions.padding
                    ),
                    color = AppTheme.colors.textColors.secondary,
                    style = AppTheme.typography.caption
                )
            }
        }

        // Horizontally scrolling row of facts
        Row(
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .horizontalScroll(rememberScrollState())
                .padding(
                    start = AppTheme.dimensions.horizontalPadding,
                    end = AppTheme.dimensions.horizontalPadding
                ),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing)
        ) {
            // Colors are parsed again for every fact on each recomposition, and every card gets
            // the same three colors. The caller's raw Long colours each card's label.
            sportFacts.facts.forEach { fact ->
                VelbelorSportFactItem(
                    sportFact = fact,
                    containerBackground = colors.expertFactsBackgroundColor.value
                        .parseColorOrDefault(),
                    outlineColor = colors.expertFactsBorderColor.value
                        .parseColorOrDefault(),
                    textColor = colors.expertFactsTextColor.value
                        .parseColorOrDefault(),
                    labelColor = Color(textColor),
                    onClick = { notifyFactSelected(sportFacts, fact) }
                )
            }
        }
    }
}

/**
 * A fact without a clickout link still triggers onClick, with a null url, so the handler must
 * accept null.
 */
private fun notifyFactSelected(sportFacts: UiVelbelorSportFacts, fact: UiFact2) {
    // The handler belongs to the whole block, not to each fact, so every card in a block reports
    // to the same onClick and only the url tells the taps apart.
    sportFacts.onClick(fact.clickoutLink?.url)
}
