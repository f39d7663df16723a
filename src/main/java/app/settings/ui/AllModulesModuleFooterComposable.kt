/*
 * Renders the collapsible footer of a settings module: a fixed-height row, aligned right, that
 * shows the current label in upper case next to an icon. Tapping it calls toggleExpanded, which
 * writes both the label and the expanded flag. The caller owns both MutableState values, so
 * recomposition shows the new label and updates anything else that reads isExpanded. The label
 * shown before the first tap is whatever the caller put into footerText, because nothing here sets
 * it at the start.
 */
package app.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.DrawableIds

// Flips the expanded state and shows the label that belongs to the new state.
private fun toggleExpanded(
    isExpanded: MutableState<Boolean>,
    footerText: MutableState<String>,
    collapsedText: String,
    expandedText: String,
) {
    // Example: if the flag is true, the label becomes collapsedText and the flag turns false; the
    // next tap swaps both back.
    if (isExpanded.value) {
        footerText.value = collapsedText
        isExpanded.value = false
    } else {
        footerText.value = expandedText
        isExpanded.value = true
    }
}

@Composable
fun AllModulesFooterComposable(
    isExpanded: MutableState<Boolean>,
    expandedText: String,
    collapsedText: String,
    footerText: MutableState<String>
) {
    val footerColor = AppTheme.colors.button.text
    val footerStyle = AppTheme.typography.label
    // The fixed 65dp height with centred content keeps the footer the same size whichever label is
    // showing.
    Column(
        modifier = Modifier
            .height(65.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        // Padding comes before clickable, so only the inner content responds to taps and the 22dp
        // side margin does not.
        Box(
            modifier = Modifier
                .padding(horizontal = 22.dp)
                .align(Alignment.End)
                .clickable {
                    toggleExpanded(isExpanded, footerText, collapsedText, expandedText)
                }
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Upper-casing happens only at display time, and the stored label keeps the casing
                // the caller gave it.
                plainApercuText(
                    text = footerText.value.uppercase(),
                    fontColorResource = footerColor,
                    fontStyleResource = footerStyle
                )
                // A null content description marks the icon as decorative, so accessibility
                // services read only the text label.
                Image(
                    painter = painterResource(id = DrawableIds.footerIcon),
                    contentDescription = null
                )
            }
        }
    }
}
