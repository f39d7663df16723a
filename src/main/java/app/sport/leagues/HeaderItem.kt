package app.sport.leagues

import O2.g_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.t
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import f4.j_2
import v3.z0_2

/**
 * Only the background and its corner shape depend on selected; the text style stays the same
 * either way. The modifier is applied to the text, not the outer Box, so the caller's modifier
 * cannot change the background area.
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
                color = if (selected) AppTheme.colors.selectedBackground else z0_2.d(),
                shape = if (selected) g_2.c(13.dp) else g_2.c(0.dp),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The caller's modifier is chained before the 24.dp padding step, so the padding always
        // comes on top of whatever the caller passes.
        plainApercuText(
            text,
            modifier.t(24.dp),
            AppTheme.colors.text.primary,
            textAlign = j_2.a(),
            style = textStyle,
        )
    }
