/*
 * Shows a network error layout on the theme background: an image, a title, a subtitle and a
 * refresh button, stacked and centered. The image and the button both call the same onRefresh
 * callback, so tapping either one asks for a retry. The caller's modifier comes first in the
 * chain, so any padding it carries sits outside the full-width background.
 */
package app.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.ApercuButton
import app.ui.apercu.plainApercuText
import com.torlatra.app.R

@Composable
fun NetworkErrorScreenComposable(onRefresh: () -> Unit, modifier: Modifier = Modifier) {
    // Center arrangement only moves the children vertically when the caller's modifier gives the
    // Column more height than they need.
    Column(modifier = modifier
        .fillMaxWidth()
        .background(AppTheme.colors.palette.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {

            // Tapping the image also calls onRefresh. Its contentDescription is null, so
            // accessibility services get no label for it.
            Image(
               painter = painterResource(R.drawable.network_error),
                modifier = Modifier
                    .clickable(onClick = { onRefresh() })
                    .padding(bottom = AppTheme.dimensions.medium),
                contentDescription = null,
            )
        plainApercuText(
            text = stringResource(R.string.network_error_title),
            style = AppTheme.typography.title
        )

        val networkErrorSubtitle=stringResource(R.string.network_error_subtitle)
        // The medium vertical padding sets the gap between the title above and the button block
        // below.
        plainApercuText(
        networkErrorSubtitle,
            modifier = Modifier.padding(vertical = AppTheme.dimensions.medium),
            style = AppTheme.typography.body

        )
        // The button gets its own inner Column, so its fixed 100 dp top padding is spacing inside
        // that block, below the subtitle's padding.
        Column {
            // Both paddings come before fillMaxWidth, so the button fills the width that remains
            // after the small inset on each side.
            ApercuButton(
                label = stringResource(R.string.network_error_refresh),
                onClick = onRefresh,
                modifier = Modifier
                    .padding(top = 100.dp)
                    .padding(horizontal = AppTheme.dimensions.small)
                    .fillMaxWidth())
        }
        }
    }
