/*
 * Renders a betting card with an uppercase title, an optional subtitle, a row of tappable odds
 * options and a call-to-action button. A single remembered selection id drives the whole card:
 * every option compares its own id against it to choose background, border, text, label colours
 * and label style. The selection feeds the CTA through the `isNotEmpty()` flag. Colours come from
 * hex strings in `betColors`, resolved through `parseColorOrDefault`.
 */
package velbelor.sportbetting

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.mapping.UiBetColors
import app.ui.mapping.UiCtaColors
import app.ui.mapping.VelbelorSportBetting2 as UiSportBetting
import app.velbelor.VelbelorCtaButton
import app.ui.apercu.plainApercuText
import app.theme.AppTheme
import app.extensions.parseColorOrDefault
import java.util.Locale

@Composable
fun VelbelorSportBettingComposable(
    sportBetting: UiSportBetting,
    betColors : UiBetColors,
    ctaColors: UiCtaColors,
    subtitle: String? = null,
) {
    // An empty string means no option is selected. Because `remember` has no keys, the selection
    // survives recomposition even when a different `sportBetting` is passed in.
    var selectedOption by remember { mutableStateOf("") }
    var selectedButtonLink: String? by remember { mutableStateOf(sportBetting.placementButtonLink?.url) }

    // `IntrinsicSize.Max` sizes the column to the widest maximum intrinsic width among its
    // children, so the title row, odds row and button share one width.
    Column (
        modifier = Modifier.padding(top = AppTheme.dimensions.padding).width(IntrinsicSize.Max)
    ) {
        Row (
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight makes the title take whatever width the subtitle leaves. The subtitle is
            // measured first, and any title text that does not fit is clipped rather than
            // ellipsized.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                plainApercuText(
                    text = sportBetting.title.uppercase(Locale.ROOT),
                    modifier = Modifier.padding(start = AppTheme.dimensions.padding, bottom = AppTheme.dimensions.textBottomPadding),
                    overflow = TextOverflow.Clip,
                    style = AppTheme.typography.title,
                )
            }
            // When there is no subtitle, the weighted title column fills the whole row.
            if (subtitle != null) {
                plainApercuText(
                    text = subtitle.uppercase(Locale.ROOT),
                    modifier = Modifier.padding(start = AppTheme.dimensions.padding, end = AppTheme.dimensions.padding, bottom = AppTheme.dimensions.textBottomPadding),
                    color = AppTheme.colors.text.subtitle,
                    style = AppTheme.typography.subtitle,
                )
            }
        }

        Row (
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimensions.padding),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val odds = sportBetting.odds
            // If `odds` or its `options` is null, the row is still laid out with its padding but
            // holds no children.
            if (odds != null) {
                odds.options?.forEach {
                    // Each option column gets an equal weight, so the row is split evenly. With
                    // three options and two spacings, each column gets a third of what remains
                    // after subtracting two `itemSpacing` gaps from the padded width.
                    Column (
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The button has a fixed `oddsButtonWidth` centred inside its column
                        // regardless of how wide the column is. Its fill and 1dp border switch
                        // between active and inactive hex colours on every recomposition triggered
                        // by a selection change.
                        Surface (
                            modifier = Modifier.width(AppTheme.dimensions.oddsButtonWidth).clickable {
                                // Tapping the selected option again clears the selection
                                val isSelected = selectedOption == it.id
                                // Selecting another option replaces the previous id outright, so
                                // at most one option is ever highlighted.
                                if (isSelected) {
                                    selectedOption = ""
                                    selectedButtonLink = sportBetting.placementButtonLink?.url
                                } else {
                                    selectedOption = it.id
                                    selectedButtonLink = it.clickoutLink?.url
                                }
                            },
                            shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius),
                            color = parseColorOrDefault(
                                if (selectedOption == it.id) betColors.betBackgroundColor.hex else betColors.betInactiveBackgroundColor.hex
                            ),
                            border = BorderStroke(
                                1.dp,
                                parseColorOrDefault(
                                    if (selectedOption == it.id) betColors.betBorderColor.hex else betColors.betInactiveBorderColor.hex
                                )
                            ),
                            elevation = 0.dp,
                        ) {
                            // The box fills the surface so the odds value is centred within the
                            // fixed-width button.
                            Box (modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                // The odds value is shown through `toString()` with no formatting,
                                // so its text is whatever that type's string form produces.
                                plainApercuText(text= it.value.toString(), modifier = Modifier.padding(),
                                    color = if (selectedOption == it.id) {
                                        parseColorOrDefault(betColors.betTextColor.hex)
                                    } else {
                                        parseColorOrDefault(betColors.betInactiveTextColor.hex)
                                    },
                                    style = AppTheme.typography.title,
                                )
                            }
                        }
                        // A null label becomes empty text, so the label slot is still composed
                        // under each button.
                        val text = it.label ?: ""
                        // The label is limited to one centred line and ellipsized, and it switches
                        // both colour and typography with the selection.
                        plainApercuText(
                            text= text,
                            modifier = Modifier.padding(top = AppTheme.dimensions.labelTopPadding).fillMaxWidth(),
                            color =  parseColorOrDefault(
                                if (selectedOption == it.id) betColors.betButtonLabelColor.hex else betColors.betButtonInactiveLabelColor.hex
                            ),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = if (selectedOption == it.id) AppTheme.typography.labelSelected else AppTheme.typography.label,
                        )
                    }
                }
            }
        }

        // The third argument is true only once an option has been picked. The click handler calls
        // `sportBetting.onClick` with no reference to which option is selected.
        VelbelorCtaButton(
            sportBetting.placementButtonText, ctaColors, selectedOption.isNotEmpty(), onClick = {
                sportBetting.onClick.invoke()
            },
        )
    }
}
