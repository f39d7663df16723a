/*
 * Renders a description that starts collapsed to six lines and can be expanded with a text toggle,
 * plus an optional hint line. Two remembered flags drive it: expanded picks full or clipped text,
 * and isOverflowing, captured from the clipped layout, decides whether the toggle is offered at
 * all. The hint follows the same flags, and the expand callback runs only when the user opens the
 * text.
 */
package com.torlatra.app.details.ui.uielements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.torlatra.app.R
import app.extensions.scaledSp
import app.ui.apercu.annotatedApercuText
import app.ui.apercu.plainApercuText
import java.util.Locale

@Composable
internal fun DescriptionComposable(description: AnnotatedString,
                         onExpandDescriptionClicked: () -> Unit,
                         modifier: Modifier = Modifier,
                         descriptionHint: String? = null) {
    // Starts false, so the first composition always lays out the clipped six-line text, which is
    // what measures overflow.
    var expanded by remember { mutableStateOf(false) }
    // Written only by the collapsed text's layout callback; while expanded it keeps its last
    // value, true, so the toggle stays to collapse again.
    var isOverflowing by remember { mutableStateOf(false) }

    Column {
        // Show annotatedApercuText based on the 'expanded' state
        if (expanded) {
            annotatedApercuText(
                annotatedString = description,
                modifier = modifier,
                color = AppTheme.colors.text.textTone,
                style = AppTheme.typography.body
            )
        } else {
            // Example: a ten-line description shows six lines ending in an ellipsis, and its
            // layout reports visual overflow.
            annotatedApercuText(
                annotatedString = description,
                modifier = modifier,
                color = AppTheme.colors.text.textTone,
                overflow = TextOverflow.Ellipsis,
                maxLines = 6,
                // Remembers whether the collapsed text is cut off
                onTextLayout = { textLayoutResult: TextLayoutResult ->
                    isOverflowing = textLayoutResult.hasVisualOverflow
                },
                style = AppTheme.typography.body)
        }

        // A description that fits within six lines leaves this false, so no toggle is drawn.
        if (isOverflowing) {
            // When text is cut off, the hint appears only after expanding, below the full text; a
            // null or empty hint never shows.
            if (descriptionHint?.isNotEmpty() == true && expanded) {
                plainApercuText(
                    text = stringResource(R.string.description_hint_prefix) + " " + descriptionHint,
                    modifier = modifier.padding(top = 0.dp),
                    color = AppTheme.colors.text.textTone,
                    style = AppTheme.typography.body
                )
            }
            // End-aligned toggle row; its label gets a minus or plus prefix and is uppercased with
            // Locale.ROOT, independent of device language.
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.dimensions.topPadding, end = AppTheme.dimensions.endPadding)
            ) {
                // Determine the button text based on the 'expanded' state
                val buttonText = if (expanded) "- " + stringResource(R.string.show_less).uppercase(Locale.ROOT) else "+ " + stringResource(
                    R.string.show_more
                ).uppercase(Locale.ROOT)

                // Toggle button
                plainApercuText(
                    text = buttonText,
                    modifier = Modifier.clickable {
                        // Flips the state, which recomposes into the other text branch and swaps
                        // the label.
                        expanded = !expanded
                        // The callback fires on expanding only; collapsing reports nothing.
                        if (expanded) {
                            onExpandDescriptionClicked()
                        }
                    },
                    color = AppTheme.colors.accent.main,
                    fontSize = scaledSp(AppTheme.typography.label.fontSize),
                    fontWeight = AppTheme.typography.label.fontWeight,
                    style = AppTheme.typography.label)
            }
        } else {
            // Text that fits entirely shows a non-empty hint right away, with no toggle.
            if (descriptionHint?.isNotEmpty() == true) {
                plainApercuText(
                    text = stringResource(R.string.description_hint_prefix) + " " + descriptionHint,
                    modifier = modifier.padding(top = 0.dp),
                    color = AppTheme.colors.text.textTone,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}
