/*
 * Shows a fixed-height placeholder with one centred, localised message for a listing that has no
 * entries. It takes no parameters and holds no state, so every caller gets the same block.
 */
package sport.listing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.StringIds

/**
 * Placeholder shown when a listing has nothing to display; it keeps a fixed 240 dp height so the
 * space does not collapse.
 */
@Composable
fun showEmpty() {
    // The background is applied before the height, so it paints the whole 240 dp block. Vertical
    // centring keeps the message in the middle of that block however many lines the text wraps to.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background.background)
            .height(240.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text fills the width and is centred within it, so wrapped lines stay centred too;
        // the horizontal padding keeps them clear of the screen edges.
        plainApercuText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            text = stringResource(StringIds.welleNiaEmpty),
            style = MaterialTheme.typography.bodyLarge,
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center
        )
    }
}
