/*
 * Draws a header label inside a box that shows a rounded highlight with 13dp corners when selected
 * and stays transparent with square corners otherwise.
 */
package app.sport.leagues

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText

/**
 * The caller's modifier goes to the inner text, not the outer box, so sizing or clicks set by the
 * caller apply inside the highlight.
 */
@Composable
fun HeaderItem(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = AppTheme.typography.header,
    selected: Boolean = false,
) =
    Box(
        modifier = Modifier
            .background(
                color = if (selected) AppTheme.colors.selectedBackground else Color.Transparent,
                shape = if (selected) RoundedCornerShape(13.dp) else RoundedCornerShape(0.dp),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 24dp padding is added after the caller's modifier, so the highlight reaches 24dp
        // past the text on every side.
        plainApercuText(
            text,
            modifier.padding(24.dp),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = textStyle,
        )
    }
