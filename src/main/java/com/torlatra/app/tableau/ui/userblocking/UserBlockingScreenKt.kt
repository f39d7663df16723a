/*
 * Renders a full-screen blocking notice with an illustration, optional title and message, a retry
 * button and an optional dismiss link. The layout is split vertically: an upper column takes all
 * the height the bottom action column leaves free and centres its content, so the text floats
 * above the buttons. All strings default to string resources and both callbacks default to no-ops,
 * so the composable can be shown without any arguments.
 */
package com.torlatra.app.tableau.ui.userblocking

import app.ui.apercu.plainApercuText
import app.ui.apercu.ApercuButton
import app.theme.AppTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlatra.app.R

/**
 * Default strings are read from resources during composition, only when the caller omits them;
 * passing an empty title or message hides that text.
 */
@Composable
public fun UserBlockingScreenComposable(
    title: String = stringResource(R.string.user_blocking_title),
    message: String = stringResource(R.string.user_blocking_message),
    retryText: String = stringResource(R.string.user_blocking_retry),
    dismissText: String = stringResource(R.string.user_blocking_dismiss),
    onRetry: () -> Unit = {},
    showDismiss: Boolean = true,
    onDismiss: () -> Unit = {},
) {
    // Background is applied before padding, so the surface colour also fills the padded border.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.surface.background)
            .padding(AppTheme.dimensions.large)
    ) {
        // weight(1f) gives this column whatever height remains after the bottom column is
        // measured.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.user_blocking_illustration),
                contentDescription = "name",
                modifier = Modifier
            )
            // The whole text, including its top spacing, is skipped when the title is empty, so
            // the message then sits directly under the image.
            if (title.isNotEmpty()) {
                plainApercuText(
                    text = title,
                    modifier = Modifier.padding(top = AppTheme.dimensions.large),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headline
                )
            }
            if (message.isNotEmpty()) {
                plainApercuText(
                    text = message,
                    modifier = Modifier.padding(top = AppTheme.dimensions.large).wrapContentHeight(),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )
            }
        }

        // The 64.dp bottom padding adds to the outer large padding, lifting the actions further
        // from the screen edge.
        Column(
            modifier = Modifier.padding(bottom = 64.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ApercuButton(
                text = retryText,
                onClick = { onRetry() },
                modifier = Modifier.padding(top = AppTheme.dimensions.large).fillMaxWidth()
            )
            // With showDismiss false only the retry button remains, and onDismiss is never
            // invoked.
            if (showDismiss) {
                plainApercuText(
                    text = dismissText,
                    modifier = Modifier
                        .padding(top = AppTheme.dimensions.large)
                        .clickable { onDismiss() },
                    color = AppTheme.colors.surface.link,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.button
                )
            }
        }
    }
}
